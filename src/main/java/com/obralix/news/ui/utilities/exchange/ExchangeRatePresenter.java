/*
 * Presenter contract for the exchange-rate screen that also requires V to be an MvpView.
 */
package com.obralix.news.ui.utilities.exchange;

import com.obralix.news.base.MvpView;
import com.obralix.news.base.Presenter;

public interface ExchangeRatePresenter<V extends ExchangeRateView & MvpView> extends Presenter<V> {

}
