/*
 * Presenter contract for the history screen, offering one loadNews request.
 */
package com.obralix.news.ui.personal.history;

import com.obralix.news.base.Presenter;

public interface HistoryPresenter<V extends HistoryView> extends Presenter<V> {
    void loadNews();
}
