/*
 * Fetches video categories from the app's request manager and hands the result or the error
 * message to the attached view.
 */
package com.obralix.news.ui.videos;

import android.content.Context;

import com.obralix.news.core.AppContainer;
import com.obralix.news.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomeVideosPresenterImpl<V extends HomeVideosView> extends BasePresenter<V>
    implements HomeVideosPresenter<V> {
  HomeVideosPresenterImpl(Context context) {
    super(context);
  }

  /**
   * Each call starts a separate request; the fetch runs on the io scheduler and results arrive on
   * the main thread, where views may be touched.
   */
  @Override public void loadVideoCategories() {
    Disposable disposable =
        AppContainer.getInstance().getRequestManager().fetchVideoCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(videoCategory -> {
              // The view is looked up when the result arrives; with no view the result is dropped.
              if (getView() != null) getView().showVideoCategories(videoCategory);
            }, e -> {
              if (getView() != null) getView().showError(e.getMessage());
            });

    // Kept in the inherited compositeDisposable together with earlier requests.
    compositeDisposable.add(disposable);
  }
}
