/*
 * Callbacks the currency presenter drives: a loading state, the fetched rate list, or an error
 * message.
 */
package com.obralix.news.ui.utilities.exchange.currency;

import com.obralix.news.base.BaseView;
import com.obralix.news.data.models.exchange.Currency.ExrateList;

public interface CurrencyView  extends BaseView {
    void showRates(ExrateList rateList);

    void showError(String error);

    void showLoading();
}
