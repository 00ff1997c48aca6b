package com.obralix.news.ui.videos;

import android.content.Context;

import com.obralix.news.core.AppContainer;
import com.obralix.news.base.BasePresenter;

import f.b.u.b.a_2;
import f.b.v.b_2;

public class HomeVideosPresenterImpl<V extends HomeVideosView> extends BasePresenter<V>
    implements HomeVideosPresenter<V> {
  HomeVideosPresenterImpl(Context context) {
    super(context);
  }

  /**
   * Each call adds a new subscription.
   */
  @Override public void loadVideoCategories() {
    b_2 disposable =
        AppContainer.getInstance().getRequestManager().getVideoCategories()
            .b(f.b.b0.b_2.b())
            .a(a_2.a())
            .a(videoCategory -> {
              // Results are dropped once getView() is null, so a detached view is never touched.
              if (getView() != null) getView().showVideoCategories(videoCategory);
            }, e -> {
              if (getView() != null) getView().showError(e.getMessage());
            });

    compositeDisposable.b(disposable);
  }
}
