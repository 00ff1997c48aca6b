/*
 * Callbacks the lottery presenter drives: lottery data with its requested date and region, search
 * results, a picked date as zero-padded strings, loading, and separate errors for fetching and for
 * search.
 */
package com.obralix.news.ui.utilities.lottery;

import com.obralix.news.data.models.lottery.Lottery;
import com.obralix.news.data.models.lottery.findresult.FindBridge;
import com.obralix.news.base.BaseView;

import java.util.Date;

public interface LotteryView extends BaseView {
    void showLottery(Lottery lottery, Date date, int typeRegion);

    void showFindResult(FindBridge findBridge);

    void showSelectedDate(String fromDay, String fromMonth, String fromYear);

    void showError(String message, int type);

    void showFindError(String message);

    void showLoading();
}
