package com.obralix.news.ui.foryou;

import com.utils.Logger;

import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.article.ArticleObject;

import java.util.List;

/**
 * Collects like TopicArticleObserver, up to 10 per response, but hands the list on unsorted, in
 * arrival order.
 */
class ArticleObserver implements f.b.o<ArticleObject> {

    final ForYouPresenterImpl presenter;
    final List articles;

    ArticleObserver(ForYouPresenterImpl presenter, List articles) {
        this.presenter = presenter;
        this.articles = articles;
    }

    @Override public void a(f.b.v.b_2 d) {
    }

    @Override
    public void a(ArticleObject response) {
        try {
            List<Article> result = response.getData().getArticles();
            articles.addAll(result.size() > 10 ? result.subList(0, 10) : result);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    @Override public void a(Throwable e) {
    }

    @Override
    public void a() {
        // Nothing is delivered once the view is detached.
        if (presenter.getView() != null) {
            ((ForYouView) presenter.getView()).showArticles(articles);
        }
    }

}
