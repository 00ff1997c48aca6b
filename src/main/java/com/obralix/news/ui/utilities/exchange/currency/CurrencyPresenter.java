/*
 * Presenter contract for the currency screen, bound to views that implement both CurrencyView and
 * MvpView.
 */
package com.obralix.news.ui.utilities.exchange.currency;

import com.obralix.news.base.MvpView;
import com.obralix.news.base.Presenter;

public interface CurrencyPresenter<V extends CurrencyView & MvpView> extends Presenter<V> {

    void loadCurrency(boolean showLoading);
}
