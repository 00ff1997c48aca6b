/*
 * Presenter contract for the hot news screen: one fetch operation.
 */
package com.obralix.news.ui.news.hot;

import com.obralix.news.base.Presenter;

public interface HotNewsPresenter<V extends HotNewsView> extends Presenter<V> {

    /**
     * Load netnews
     */
    void loadNetNews();
}
