/*
 * Fetches the news home data on the IO scheduler and passes either the result or the error message
 * to the attached view on the Android main thread.
 */
package com.obralix.news.ui.news.hot;

import android.content.Context;

import com.obralix.news.core.AppContainer;
import com.obralix.news.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HotNewsPresenterImpl<V extends HotNewsView> extends BasePresenter<V> implements HotNewsPresenter<V> {

    HotNewsPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void loadNetNews() {
        Disposable subscription = AppContainer.getInstance().getRequestManager()
                .fetchNewsHome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The view may have detached before the request finishes; the result or error
                    // is then dropped.
                    if (getView() != null) {
                        getView().showNewsHome(result);
                    }
                }, error -> {
                    if (getView() != null) {
                        getView().showError(error.getMessage());
                    }
                });
        // Each call adds one more subscription and none cancels an earlier one, so overlapping
        // calls each deliver.
        compositeDisposable.add(subscription);
    }
}
