/*
 * Callbacks that a content presenter uses to deliver a loaded ArticleObject or an error message to
 * the screen.
 */
package com.obralix.news.ui.videos.content;

import com.obralix.news.data.models.article.ArticleObject;
import com.obralix.news.base.BaseView;

public interface ContentView extends BaseView {
    void showArticle(ArticleObject articleObject);

    void showError(String message);
}
