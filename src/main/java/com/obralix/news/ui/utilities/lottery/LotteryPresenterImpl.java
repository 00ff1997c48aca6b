/*
 * Loads lottery data and search results for LotteryView and runs a date picker. fetchLottery
 * checks connectivity and shows loading. It then requests the given type on the io scheduler and
 * returns the result on the main thread, together with the caller's date and region. findResult
 * runs a search the same way and reports to its own result and error callbacks. Every subscription
 * goes into one CompositeDisposable, which detach disposes.
 */
package com.obralix.news.ui.utilities.lottery;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import common.utils.NetworkUtils;

import com.obralix.news.core.AppContainer;
import com.obralix.news.base.BasePresenter;
import com.obralix.newspaper.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;

public class LotteryPresenterImpl<V extends LotteryView> extends BasePresenter<V> implements LotteryPresenter<V> {

    /**
     * Used for the connectivity check, string resources and the date dialog.
     */
    private Context context7;
    private CompositeDisposable disposables;

    LotteryPresenterImpl(Context context) {
        super(context);
        this.context7 = context;
        disposables = new CompositeDisposable();
    }

    @Override
    public void fetchLottery(String type, Date date, int typeRegion) {
        if (!NetworkUtils.isConnected(context7)) {
            // When offline, the error reaches the view with the region, and returning here skips
            // both showLoading and the request.
            getView().showError(context7.getResources().getString(R.string.lbl_try_again), typeRegion);
            return;
        }

        getView().showLoading();
        Disposable disposable = AppContainer.getInstance().getRequestManager()
                .fetchLottery(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lottery -> {
                    if (getView() != null) {
                        // date and typeRegion are not used by the request; they are echoed back so
                        // the view knows which date and region the result is for.
                        getView().showLottery(lottery, date, typeRegion);
                    }
                }, e -> {
                    if (getView() != null) {
                        // The raw message is passed, and it can be null.
                        getView().showError(e.getMessage(), typeRegion);
                    }
                });
        disposables.add(disposable);
    }


    @Override
    public void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context7, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                String dayString = "" + dayOfMonth;
                if (dayOfMonth < 10) {
                    dayString = "0" + dayOfMonth;
                }
                monthOfYear += 1;
                String monthString = "" + monthOfYear;
                if (monthOfYear < 10) {
                    monthString = "0" + monthOfYear;
                }
                String yearString = "" + year;

                getView().showSelectedDate(dayString, monthString, yearString);
            }
        }, year, month, dayOfMonth);
        datePickerDialog.show();
    }

    @Override
    public void findResult(String word, String dateFrom, String dateTo) {
        // No loading state or connectivity check comes first here, and failures go to
        // showFindError rather than showError.
        Disposable disposable = AppContainer.getInstance().getRequestManager()
                .fetchLotteryResults(word, dateFrom, dateTo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(findBridge -> {
                    if (getView() != null) {
                        getView().showFindResult(findBridge);
                    }
                }, e -> {
                    if (getView() != null) {
                        getView().showFindError(e.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void detach() {
        super.detach();
        // Cancels pending requests so no callback runs after detach. A disposed
        // CompositeDisposable also disposes anything added later, so a request started after
        // detach is cancelled as soon as it is added.
        disposables.dispose();
    }
}
