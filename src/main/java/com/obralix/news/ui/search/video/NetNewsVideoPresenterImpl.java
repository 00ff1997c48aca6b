package com.obralix.news.ui.search.video;

import android.content.Context;

import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;

import f.b.u.b.a_2;
import f.b.v.b_2;

public class NetNewsVideoPresenterImpl<V extends NetNewsVideoView> extends BasePresenter<V> implements NetNewsVideoPresenter<V> {

    public NetNewsVideoPresenterImpl(Context context) {
        super(context);
    }

    /**
     * Fetches one related page. Results and errors reach the view only if it is still attached,
     * and an error passes the throwable's message, which may be null.
     */
    public void loadNewsVideos(long newsId, int page) {
        b_2 subscriber = AppContainer.getInstance().getRequestManager()
                .getRelatedNews(newsId, page)
                .b(f.b.b0.b_2.b())
                .a(a_2.a())
                .a(netNewsDetailResponse -> {
                    if (getView() != null) {
                        getView().showMoreNews(netNewsDetailResponse);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().showLoadMoreError(throwable.getMessage());
                    }
                });

        // Kept in compositeDisposable together with the presenter's other subscriptions.
        compositeDisposable.b(subscriber);
    }

    /**
     * On failure only a message is shown. showNewsDetail never runs, so no adapter is created and
     * the first related page is never requested.
     */
    public void loadNewsDetail(long newsId) {
        b_2 subscriber = AppContainer.getInstance().getRequestManager()
                .getNewsDetail(newsId)
                .b(f.b.b0.b_2.b())
                .a(a_2.a())
                .a(data -> {
                    if (getView() != null) {
                        getView().showNewsDetail(data);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().showMessage(throwable.getMessage());
                    }
                });

        compositeDisposable.b(subscriber);
    }
}
