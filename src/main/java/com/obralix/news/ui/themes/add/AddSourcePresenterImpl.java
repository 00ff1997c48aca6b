/*
 * Fetches article pages off the main thread and hands results or errors to the attached view on
 * the main thread.
 */
package com.obralix.news.ui.themes.add;

import android.content.Context;

import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class AddSourcePresenterImpl<V extends AddSourceView> extends BasePresenter<V> implements AddSourcePresenter<V> {
    public AddSourcePresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void loadArticles(int topicId, int websiteId, long nextPageCursor) {
        // The request runs on the io scheduler and its results arrive on the main thread. Each
        // callback checks getView(), so nothing is delivered once the view is gone. The
        // subscription is kept in the compositeDisposable inherited from BasePresenter.
        Disposable disposable = AppContainer.getInstance()
                .getRequestManager().fetchArticles(topicId, websiteId, nextPageCursor)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        articleObject -> {
                            if (getView() != null) {
                                getView().onArticlesLoaded(articleObject);
                            }
                        },
                        throwable -> {
                            if (getView() != null) {
                                // Throwable.getMessage() can be null, so the view may receive a
                                // null string.
                                getView().onLoadError(throwable.getMessage());
                            }
                        });
        compositeDisposable.add(disposable);
    }
}
