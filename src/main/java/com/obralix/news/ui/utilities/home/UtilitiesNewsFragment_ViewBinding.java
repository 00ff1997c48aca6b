/*
 * Connects UtilitiesNewsFragment to its layout. The constructor fills the toolbar field and
 * attaches a click listener to each of the four tiles, and each listener calls the matching
 * handler on the fragment. The tile views are kept so that unbind can remove those listeners
 * later.
 */
package com.obralix.news.ui.utilities.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.newspaper.R;

/**
 * Wires the toolbar and four click targets of UtilitiesNewsFragment; unbind undoes all of it.
 */
public class UtilitiesNewsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null and uses that state to reject a
   * second call.
   */
  private UtilitiesNewsFragment target;

  /**
   * The four view fields exist only so unbind can detach the listeners set by the constructor.
   */
  private View exchangeRateView;

  private View weatherView;

  private View scoreView;

  private View lotteryView;

  /**
   * Each findRequired call fails at once if the id is missing from source or has the wrong type,
   * so the layout must contain all five ids.
   */
  @UiThread
  public UtilitiesNewsFragment_ViewBinding(final UtilitiesNewsFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.layout_score, "method 'onClickScore'");
    scoreView = view;
    // A debouncing listener ignores repeat taps that arrive before the first one has been handled;
    // the fragment's ClickGuard adds a second check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScore();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_exchange_rate, "method 'onClickExchangeRate'");
    exchangeRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExchangeRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_lottery, "method 'onClickLottery'");
    lotteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLottery();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_weather, "method 'onClickWeather'");
    weatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeather();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UtilitiesNewsFragment target = this.target;
    // A second unbind throws instead of failing later on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so even a partly finished unbind counts as done.
    this.target = null;

    target.toolbar = null;

    // Removing the listeners drops their references to the fragment, so views that outlive it no
    // longer call its handlers.
    scoreView.setOnClickListener(null);
    scoreView = null;
    exchangeRateView.setOnClickListener(null);
    exchangeRateView = null;
    weatherView.setOnClickListener(null);
    weatherView = null;
    lotteryView.setOnClickListener(null);
    lotteryView = null;
  }
}
