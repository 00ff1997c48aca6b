/*
 * Callbacks from the search presenter: loading first, then either results or an error message.
 */
package com.obralix.news.ui.search.item;

import com.obralix.news.data.models.hot.search.NetNewsData;
import com.obralix.news.base.BaseView;

public interface SearchView extends BaseView {
    void showLoading();

    void showSearchResults(NetNewsData netNewsData);

    void showError(String error);
}
