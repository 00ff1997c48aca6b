/*
 * Lottery presenter contract: fetch by type for a date and region, pick a date, and search between
 * two dates.
 */
package com.obralix.news.ui.utilities.lottery;

import com.obralix.news.base.MvpView;
import com.obralix.news.base.Presenter;

import java.util.Date;

public interface LotteryPresenter<V extends LotteryView & MvpView> extends Presenter<V> {
    void fetchLottery(String type, Date date, int typeRegion);
    void showDatePicker();

    void findResult(String word, String dateFrom, String dateTo);
}
