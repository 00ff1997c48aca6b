/*
 * Screen contract the saved-news presenter drives: showLoading before the query, then showNews
 * with its results.
 */
package com.obralix.news.ui.personal.saved;

import com.obralix.news.data.models.NewsDatabase;
import com.obralix.news.base.BaseView;

import java.util.List;

public interface SavedNewsView extends BaseView {

    void showNews(boolean isRefresh, List<NewsDatabase> news);

    void showLoading();
}
