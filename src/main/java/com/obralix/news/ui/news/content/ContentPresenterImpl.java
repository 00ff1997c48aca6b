package com.obralix.news.ui.news.content;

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
     * Results and errors are delivered only while a view is attached. Later results are dropped.
     */
    public void loadArticles(int topicID, int pageSize, long lastLoadTime) {
        b_2 disposable =
                AppContainer.getInstance().getRequestManager().getArticles(topicID, pageSize, lastLoadTime)
                        .b(f.b.b0.b_2.b())
                        .a(a_2.a())
                        .a(articleObject -> {
                            // The view may have been detached before the result arrives, so it is
                            // checked first.
                            if (this.getView() != null) {
                                this.getView().showArticle(articleObject);
                            }
                        }, throwable -> {
                            if (this.getView() != null) {
                                // Throwable.getMessage() can return null, so showError may receive
                                // null.
                                this.getView().showError(throwable.getMessage());
                            }
                        });
        this.compositeDisposable.b(disposable);
    }
}
