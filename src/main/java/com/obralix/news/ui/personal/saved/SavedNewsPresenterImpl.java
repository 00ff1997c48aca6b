/*
 * Loads bookmarks for the view: it shows the loading state, then asks the database manager for
 * ordered bookmarks and passes them to showNews as a refresh.
 */
package com.obralix.news.ui.personal.saved;

import android.content.Context;

import com.obralix.news.core.AppContainer;
import com.obralix.news.base.BasePresenter;

public class SavedNewsPresenterImpl<V extends SavedNewsView> extends BasePresenter<V> implements SavedNewsPresenter<V> {

    public SavedNewsPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void loadNews() {
        getView().showLoading();
        // getView() is called again inside the callback, so the result goes to whichever view is
        // attached when the callback runs.
        AppContainer.getInstance().getDatabaseManager().loadBookmarkedDatabasesOrdered(true, lsArticle -> getView().showNews(true, lsArticle));
    }
}
