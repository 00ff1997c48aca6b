/*
 * Callbacks NewsReaderPresenter uses to report to the reader screen: fetched article content and
 * article pages, load and error messages, and bookmark state changes.
 */
package com.obralix.news.ui.news.reader;

import com.obralix.news.data.models.article.ArticleDataContent;
import com.obralix.news.data.models.article.ArticleObject;
import com.obralix.news.base.BaseView;

public interface NewsReaderView extends BaseView {

    void showArticleContent(ArticleDataContent articleDataContent);

    void onLoadStart();

    void onArticlesLoaded(ArticleObject articleObject);

    void onLoadEnd();

    void onLoadError(String message);

    void showBookmarked();

    void onLoadMessage(String message);

    void onBookmarkSaved();

    void showUnbookmarked();

    void onBookmarkRemoved();

}
