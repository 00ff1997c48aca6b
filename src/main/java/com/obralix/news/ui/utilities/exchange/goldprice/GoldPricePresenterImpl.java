/*
 * Loads gold prices for a GoldPriceView. It checks connectivity, optionally shows the loading
 * state, then fetches prices from AppContainer's request manager on an IO thread and delivers the
 * result or the error on the main thread. Every subscription goes into one CompositeDisposable,
 * and detach clears it so that pending requests stop reporting.
 */
package com.obralix.news.ui.utilities.exchange.goldprice;

import android.content.Context;

import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;
import com.obralix.newspaper.R;

import common.utils.NetworkUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GoldPricePresenterImpl<V extends GoldPriceView> extends BasePresenter<V>
        implements GoldPricePresenter<V> {

    private Context        presenterContext;
    private CompositeDisposable disposables;

    public GoldPricePresenterImpl(Context context) {
        super(context);
        this.presenterContext = context;
        disposables = new CompositeDisposable();
    }

    @Override
    public void loadGoldPrice(boolean showLoading) {
        // With no network, no request is made and the view gets showError immediately.
        if (!NetworkUtils.isNetworkAvailable(presenterContext)) {
            getView().showError(presenterContext.getResources().getString(R.string.lbl_try_again));
            return;
        }
        if (showLoading)
            getView().showLoading();

        Disposable disposable = AppContainer.getInstance()
                .getRequestManager()
                .fetchGoldPrices()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The view may have detached while the request ran, so results for a missing
                    // view are dropped.
                    if (getView() != null) {
                        getView().showGoldPrice(data);
                    }
                }, error -> {
                    if (getView() != null) {
                        getView().showError(error.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void detach() {
        super.detach();
        // Unlike dispose, clear leaves the composite usable, so loads made after a later attach
        // are still tracked.
        disposables.clear();
    }
}
