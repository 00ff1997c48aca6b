/*
 * Collects articles from the merged source requests that ForYouPresenterImpl.loadSourceArticles
 * starts into one shared list. When the stream completes, it sorts the list newest first and hands
 * it to the view.
 */
package com.obralix.news.ui.foryou;

import common.utils.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.article.ArticleObject;

import java.util.Collections;
import java.util.List;

class TopicArticleObserver implements Observer<ArticleObject> {

    final ForYouPresenterImpl presenter;
    final List<Article> articles;

    TopicArticleObserver(ForYouPresenterImpl presenter, List<Article> articles) {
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
            // articles is logged and adds nothing.
            articles.addAll(result.size() > 10 ? result.subList(0, 10) : result);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    @Override public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
        if (presenter.getView() != null) {
            // Example: pubdates 5, 9 and 7 are shown in the order 9, 7, 5; Long.compare avoids the
            // overflow that subtracting large timestamps could cause.
            Collections.sort(articles, (akt1, akt2) -> Long.compare(akt2.getPubdate(), akt1.getPubdate()));
            ((ForYouView) presenter.getView()).showArticles(articles);
        }
    }

}
