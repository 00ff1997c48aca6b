/*
 * Fetches the website list for a ThemeNewsView. The request runs on the IO scheduler, and its
 * result or error is delivered on the main thread.
 */
package com.obralix.news.ui.themes.home;

import android.content.Context;

import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ThemeNewsPresenterImpl<V extends ThemeNewsView> extends BasePresenter<V>
    implements ThemeNewsPresenter<V> {
  public ThemeNewsPresenterImpl(Context context) {
    super(context);
  }

  @Override public void loadWebsites() {
    // Called without a null check, so the view must be attached when loading starts.
    getView().showLoading();
    Disposable disposable = AppContainer.getInstance()
        .getRequestManager()
        .fetchWebsites()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(websites -> {
          // The view may have detached while the request ran; in that case the result is dropped.
          if (getView() != null) getView().onWebsitesLoaded(websites);
        }, throwable -> {
          if (getView() != null) getView().showError(String.valueOf(throwable.getMessage()));
        });
    // Kept in the base class's composite disposable alongside any other subscriptions.
    compositeDisposable.add(disposable);
  }
}
