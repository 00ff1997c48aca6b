/*
 * Presenter contract for the news home screen: two ways to fetch topics.
 */
package com.obralix.news.ui.news;

import com.obralix.news.base.Presenter;

interface HomeNewsPresenter<V extends HomeNewsView> extends Presenter<V> {
    void loadTopics();

    void reloadTopics();
}
