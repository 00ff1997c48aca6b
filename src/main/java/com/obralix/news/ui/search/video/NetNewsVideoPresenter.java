/*
 * Marks the presenter type used by the news video screen.
 */
package com.obralix.news.ui.search.video;

import com.obralix.news.base.Presenter;

public interface NetNewsVideoPresenter<V extends NetNewsVideoView> extends Presenter<V>{
}
