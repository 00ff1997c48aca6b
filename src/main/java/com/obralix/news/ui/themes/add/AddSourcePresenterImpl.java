package com.obralix.news.ui.themes.add;

import android.content.Context;

import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;

import f.b.u.b.a_2;
import f.b.v.b_2;

public class AddSourcePresenterImpl<V extends AddSourceView> extends BasePresenter<V> implements AddSourcePresenter<V> {
    public AddSourcePresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void loadArticles(int topicId, int websiteId, long nextPageCursor) {
        // The request is subscribed on one scheduler and observed on another. Results are dropped
        // when no view is attached, so a detached fragment receives nothing.
        b_2 disposable = AppContainer.getInstance()
                .getRequestManager().getArticles(topicId, websiteId, nextPageCursor)
                .b(f.b.b0.b_2.b())
                .a(a_2.a())
                .a(
                        articleObject -> {
                            if (getView() != null) {
                                getView().onArticlesLoaded(articleObject);
                            }
                        },
                        throwable -> {
                            if (getView() != null) {
                                getView().onLoadError(throwable.getMessage());
                            }
                        });
        // Adding the request to compositeDisposable lets it be cancelled along with the
        // presenter's other subscriptions.
        compositeDisposable.b(disposable);
    }
}
