package com.obralix.news.ui.videos.content;

import android.content.Context;

import com.obralix.news.core.AppContainer;
import com.obralix.news.base.BasePresenter;

import f.b.u.b.a_2;
import f.b.v.b_2;

public class ContentPresenterImpl<V extends ContentView> extends BasePresenter<V> implements ContentPresenter<V> {

    public ContentPresenterImpl(Context context) {
        super(context);
    }

    /**
     * Each call starts a new request, and earlier ones keep running.
     */
    public void loadArticles(int source, int category, long pubdate) {
        b_2 disposable = AppContainer.getInstance().getRequestManager().getArticles(source, category, pubdate)
                .b(f.b.b0.b_2.b()).a(a_2.a())
                .a(articleObject -> {
                    // The view may be gone when a result arrives, so both callbacks check for null
                    // first.
                    if (getView() != null)
                        getView().showArticle(articleObject);
                }, throwable -> {
                    if (getView() != null)
                        getView().showError(throwable.getMessage());
                });

        // Added to compositeDisposable so it is held with the presenter's other subscriptions.
        compositeDisposable.b(disposable);
    }
}
