/*
 * View contract that the presenter and its observers call to hand over the loaded article list.
 */
package com.obralix.news.ui.foryou;

import com.obralix.news.data.models.article.Article;
import com.obralix.news.base.BaseView;

import java.util.List;

public interface ForYouView extends BaseView {

    void showArticles(List<Article> articles);

}
