/*
 * Callbacks the upcoming-scores presenter drives: loading, content ready, scores delivered, or an
 * error.
 */
package com.obralix.news.ui.utilities.livescore.upcoming;

import com.obralix.news.data.models.livescores.LiveScore;
import com.obralix.news.base.BaseView;

public interface UpcomingView extends BaseView {
    void showScores(LiveScore liveScore);

    void showError(String message);

    void showLoading();

    void showContent();

}
