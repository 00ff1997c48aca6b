/*
 * View contract for the content screen: it receives either a loaded ArticleObject or an error
 * message.
 */
package com.obralix.news.ui.news.content;

import com.obralix.news.data.models.article.ArticleObject;
import com.obralix.news.base.BaseView;

public interface ContentView extends BaseView {
    void showError(String error);
    void showArticle(ArticleObject data);
}
