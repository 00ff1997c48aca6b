/*
 * Declares the one request the videos home screen makes: loading video categories.
 */
package com.obralix.news.ui.videos;

import com.obralix.news.base.Presenter;

interface HomeVideosPresenter<V extends HomeVideosView> extends Presenter<V> {
  void loadVideoCategories();
}
