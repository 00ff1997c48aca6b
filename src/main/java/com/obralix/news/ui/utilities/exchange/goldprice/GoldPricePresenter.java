/*
 * Presenter contract for the gold price screen, bound to views that implement both GoldPriceView
 * and MvpView.
 */
package com.obralix.news.ui.utilities.exchange.goldprice;

import com.obralix.news.base.MvpView;
import com.obralix.news.base.Presenter;

public interface GoldPricePresenter<V extends GoldPriceView & MvpView> extends Presenter<V> {
    void loadGoldPrice(boolean showLoading);
}
