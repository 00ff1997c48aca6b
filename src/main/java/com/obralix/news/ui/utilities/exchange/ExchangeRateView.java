/*
 * View contract for the exchange-rate screen; it adds nothing to BaseView.
 */
package com.obralix.news.ui.utilities.exchange;

import com.obralix.news.base.BaseView;

public interface ExchangeRateView extends BaseView {

}
