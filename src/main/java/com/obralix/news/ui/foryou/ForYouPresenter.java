/*
 * Presenter contract through which the For You fragment starts an article load.
 */
package com.obralix.news.ui.foryou;

import com.obralix.news.base.Presenter;

public interface ForYouPresenter<V extends ForYouView> extends Presenter<V> {

    void loadArticles();

}
