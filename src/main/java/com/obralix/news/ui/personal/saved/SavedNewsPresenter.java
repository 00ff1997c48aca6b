/*
 * Presenter contract whose one call, loadNews, fills a SavedNewsView with bookmarks.
 */
package com.obralix.news.ui.personal.saved;

import com.obralix.news.base.Presenter;

public interface SavedNewsPresenter<V extends SavedNewsView> extends Presenter<V> {

    void loadNews();
}
