/*
 * Exchange-rate presenter that only passes the context to BasePresenter and adds nothing of its
 * own.
 */
package com.obralix.news.ui.utilities.exchange;

import android.content.Context;

import com.obralix.news.base.BasePresenter;

public class ExchangeRatePresenterImpl<V extends ExchangeRateView> extends BasePresenter<V>
    implements ExchangeRatePresenter<V> {
  public ExchangeRatePresenterImpl(Context context) {
    super(context);
  }
}
