/*
 * Presenter contract for the upcoming-scores screen; fetchScores starts a score request.
 */
package com.obralix.news.ui.utilities.livescore.upcoming;

import com.obralix.news.base.MvpView;
import com.obralix.news.base.Presenter;

public interface UpcomingPresenter<V extends UpcomingView & MvpView> extends Presenter<V> {
    void fetchScores();
}
