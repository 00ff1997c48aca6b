/*
 * Callbacks the live scores presenter uses to move the screen between the loading, scores, content
 * and error states.
 */
package com.obralix.news.ui.utilities.livescore.live;

import com.obralix.news.base.BaseView;
import com.obralix.news.data.models.livescores.DataLiveScore;

import java.util.List;

public interface LiveNewsView extends BaseView {
    void showScores(List<DataLiveScore> l);

    void showError(String mess);

    void showLoading();

    void showContent();
}
