/*
 * Presenter contract for the live scores screen; fetchScores starts a load.
 */
package com.obralix.news.ui.utilities.livescore.live;

import com.obralix.news.base.MvpView;
import com.obralix.news.base.Presenter;

public interface LiveNewsPresenter<V extends LiveNewsView & MvpView> extends Presenter<V> {
    void fetchScores();
}
