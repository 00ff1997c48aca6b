package com.obralix.news.ui.themes.home;

import android.content.Context;

import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;

import f.b.u.b.a_2;
import f.b.v.b_2;

public class ThemeNewsPresenterImpl<V extends ThemeNewsView> extends BasePresenter<V>
    implements ThemeNewsPresenter<V> {
  public ThemeNewsPresenterImpl(Context context) {
    super(context);
  }

  /**
   * Shows loading before the request starts. Both callbacks check getView() because the view may
   * detach before the fetch completes.
   */
  @Override public void loadWebsites() {
    getView().showLoading();
    b_2 disposable = AppContainer.getInstance()
        .getRequestManager()
        .fetchWebsites()
        .b(f.b.b0.b_2.b())
        .a(a_2.a())
        .a(websites -> {
          if (getView() != null) getView().onWebsitesLoaded(websites);
        }, throwable -> {
          if (getView() != null) getView().showError(throwable.getMessage());
        });
    // The subscription is kept in compositeDisposable rather than dropped.
    compositeDisposable.b(disposable);
  }
}
