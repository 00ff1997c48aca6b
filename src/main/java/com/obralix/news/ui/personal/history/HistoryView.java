/*
 * View contract for the history screen: a loading state, then a list of stored records.
 */
package com.obralix.news.ui.personal.history;

import com.obralix.news.base.BaseView;
import com.obralix.news.data.models.NewsDatabase;

import java.util.List;

public interface HistoryView extends BaseView {
    void showNews(boolean isLoadMore, List<NewsDatabase> list);

    void showLoading();
}
