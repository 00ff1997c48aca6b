/*
 * Wires ExchangeRateNewsFragment's tabs, pager, toolbar and note fields to the inflated layout,
 * and sends toolbar_back clicks to onBack through a debounced listener. unbind clears those fields
 * and detaches the listener. A second unbind throws, because the first one sets target to null.
 */
package com.obralix.news.ui.utilities.exchange;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obralix.newspaper.R;

public class ExchangeRateNewsFragment_ViewBinding implements Unbinder {
  private ExchangeRateNewsFragment target;

  /**
   * Kept so that unbind can remove its click listener.
   */
  private View viewToolbarBack;

  public ExchangeRateNewsFragment_ViewBinding(final ExchangeRateNewsFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTvRefer = Utils.findRequiredViewAsType(source, R.id.tv_refer, "field 'mTvRefer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeRateNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mPager = null;
    target.toolbar = null;
    target.mTvRefer = null;

    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
