/*
 * Runs a search through the shared request manager and reports the outcome to the attached
 * SearchView. The request runs on the IO scheduler and delivers on the main thread. Each callback
 * checks getView() for null, because the view may be gone when the response arrives.
 */
package com.obralix.news.ui.search.item;

import android.content.Context;

import com.obralix.news.core.AppContainer;
import com.obralix.news.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SearchPresenterImpl<V extends SearchView> extends BasePresenter<V> implements SearchPresenter<V> {

    public SearchPresenterImpl(Context mContext) {
        super(mContext);
    }

    @Override
    public void search(String query) {
        // Loading is shown before subscribing, so the view sees showLoading before any result or
        // error.
        getView().showLoading();
        Disposable subscription = AppContainer.getInstance().getRequestManager().searchNews(query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (getView() != null) getView().showSearchResults(result);
        }, e -> {
            // String.valueOf turns a null message into the text "null" rather than passing null
            // on.
            if (getView() != null) getView().showError(String.valueOf(e.getMessage()));
        });
        // The subscription joins compositeDisposable with the presenter's other subscriptions.
        compositeDisposable.add(subscription);
    }
}
