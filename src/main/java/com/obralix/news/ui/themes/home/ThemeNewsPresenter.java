/*
 * Declares the single request the theme home screen makes of its presenter: fetching the website
 * list.
 */
package com.obralix.news.ui.themes.home;

import com.obralix.news.base.Presenter;

public interface ThemeNewsPresenter<V extends ThemeNewsView> extends Presenter<V> {
  void loadWebsites();
}
