/*
 * Loads the stored records for a HistoryView. loadNews first shows the loading state, then asks
 * the database manager for records, passing false, and hands the result to showNews as a non-paged
 * load.
 */
package com.obralix.news.ui.personal.history;

import android.content.Context;

import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;

public class HistoryPresenterImpl<V extends HistoryView> extends BasePresenter<V> implements HistoryPresenter<V> {

    public HistoryPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void loadNews() {
        getView().showLoading();
        AppContainer.getInstance().getDatabaseManager().loadBookmarkedDatabases(false, newsDatabases -> getView().showNews(false, newsDatabases));
    }
}
