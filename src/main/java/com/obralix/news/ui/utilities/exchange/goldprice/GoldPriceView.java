/*
 * Callbacks the gold price presenter drives: a loading state, the fetched price data, or an error
 * message.
 */
package com.obralix.news.ui.utilities.exchange.goldprice;

import com.obralix.news.base.BaseView;
import com.obralix.news.data.models.exchange.gold.GoldPriceXml;

public interface GoldPriceView extends BaseView {
    void showGoldPrice(GoldPriceXml gold);

    void showError(String error);

    void showLoading();
}
