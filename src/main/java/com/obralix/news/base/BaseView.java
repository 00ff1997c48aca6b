/*
 * Marker view type that BaseActivity and BaseFragment implement for presenters.
 */
package com.obralix.news.base;

public interface BaseView extends MvpView {

}
