/*
 * Contract for a presenter that runs a news search for its view.
 */
package com.obralix.news.ui.search.item;

import com.obralix.news.base.Presenter;

public interface SearchPresenter<V extends SearchView> extends Presenter<V> {
    void search(String query);
}
