/*
 * Runs the two network requests behind the video screen and passes each result to the attached
 * view. Each request runs on the IO scheduler and delivers on the main thread. It skips the
 * callback when no view is attached, and its subscription is added to the shared
 * compositeDisposable.
 */
package com.obralix.news.ui.search.video;

import android.content.Context;

import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NetNewsVideoPresenterImpl<V extends NetNewsVideoView> extends BasePresenter<V> implements NetNewsVideoPresenter<V> {

    public NetNewsVideoPresenterImpl(Context context) {
        super(context);
    }

    /**
     * Page results go to showMoreNews, and failures go to showLoadMoreError with the throwable's
     * message, which can be null.
     */
    public void loadNewsVideos(long newsId, int page) {
        Disposable subscriber = AppContainer.getInstance().getRequestManager()
                .fetchNewsPage(newsId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netNewsDetailResponse -> {
                    if (getView() != null) {
                        getView().showMoreNews(netNewsDetailResponse);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().showLoadMoreError(throwable.getMessage());
                    }
                });

        compositeDisposable.add(subscriber);
    }

    /**
     * A failed detail load only shows a message, so showNewsDetail does not run and no page is
     * requested.
     */
    public void loadNewsDetail(long newsId) {
        Disposable subscriber = AppContainer.getInstance().getRequestManager()
                .fetchNewsDetail(newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (getView() != null) {
                        getView().showNewsDetail(data);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().showMessage(throwable.getMessage());
                    }
                });

        compositeDisposable.add(subscriber);
    }
}
