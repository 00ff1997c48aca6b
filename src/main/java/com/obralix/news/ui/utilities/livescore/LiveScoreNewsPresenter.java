/*
 * Presenter contract for the live score screen; it adds nothing to Presenter.
 */
package com.obralix.news.ui.utilities.livescore;

import com.obralix.news.base.MvpView;
import com.obralix.news.base.Presenter;

public interface LiveScoreNewsPresenter<V extends LiveScoreNewsView & MvpView> extends Presenter<V> {

}
