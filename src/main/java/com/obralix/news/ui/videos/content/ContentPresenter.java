/*
 * Ties the base Presenter contract to ContentView views and adds no methods.
 */
package com.obralix.news.ui.videos.content;

import com.obralix.news.base.Presenter;

public interface ContentPresenter<V extends ContentView> extends Presenter<V> {

}
