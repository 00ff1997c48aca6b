/*
 * Presenter contract for the content screen, typed to a ContentView.
 */
package com.obralix.news.ui.news.content;

import com.obralix.news.base.Presenter;

public interface ContentPresenter<V extends ContentView> extends Presenter<V> {
}
