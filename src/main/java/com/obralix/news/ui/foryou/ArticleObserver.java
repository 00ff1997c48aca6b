/*
 * Collects articles from the merged requests that ForYouPresenterImpl.loadRandomArticles starts
 * into one shared list, then hands that list to the view, unsorted, when the stream completes.
 */
package com.obralix.news.ui.foryou;

import common.utils.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.article.ArticleObject;

import java.util.List;

class ArticleObserver implements Observer<ArticleObject> {

    final ForYouPresenterImpl presenter;
    final List articles;

    ArticleObserver(ForYouPresenterImpl presenter, List articles) {
        this.presenter = presenter;
        this.articles = articles;
    }

    @Override public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ArticleObject response) {
        try {
            List<Article> result = response.getData().getArticles();
            // At most the first 10 articles of each response are kept; a response without data or
            // articles throws inside the try, is logged and adds nothing.
            articles.addAll(result.size() > 10 ? result.subList(0, 10) : result);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    @Override public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
        // When getView() returns null, the collected list is dropped without being shown.
        if (presenter.getView() != null) {
            ((ForYouView) presenter.getView()).showArticles(articles);
        }
    }

}
