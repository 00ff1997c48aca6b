/*
 * ButterKnife binding for WeatherNewsFragment. The constructor looks up each annotated view in the
 * inflated layout, assigns it to the fragment's field, and wires the location, share and back
 * buttons to the fragment's click handlers. unbind reverses this by clearing the fields and
 * listeners. It may run only once per binding, because it nulls target and throws on a second
 * call. The location button is both a field and a click target, while share and back are bound
 * only for clicks.
 */
package com.obralix.news.ui.utilities.weather;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obralix.newspaper.R;

public class WeatherNewsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  private WeatherNewsFragment target;

  /**
   * Click targets are kept so unbind can remove their listeners.
   */
  private View viewLocation;

  private View viewShare;

  private View viewBack;

  public WeatherNewsFragment_ViewBinding(final WeatherNewsFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup fails with an exception carrying the quoted description when the id
    // is absent or the view has the wrong type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    // One lookup serves both the mIvLocation field and its click handler; castView checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'onClickGetLocation'");
    target.mIvLocation = Utils.castView(view, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
    viewLocation = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetLocation();
      }
    });
    target.vLayoutContentMessage = Utils.findRequiredView(source, R.id.ll_content_message, "field 'vLayoutContentMessage'");
    target.pbContentLoading = Utils.findRequiredViewAsType(source, R.id.pb_content_loading, "field 'pbContentLoading'", ProgressBar.class);
    target.tvContentMessage = Utils.findRequiredViewAsType(source, R.id.tv_content_message, "field 'tvContentMessage'", TextView.class);
    target.mTvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'mTvTemperature'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind_direction, "field 'mTvWind'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'mTvSummary'", TextView.class);
    target.mTvDetailTemperature = Utils.findRequiredViewAsType(source, R.id.tv_detail_temperature, "field 'mTvDetailTemperature'", TextView.class);
    target.mTvDetailWind = Utils.findRequiredViewAsType(source, R.id.tv_detail_wind_direction, "field 'mTvDetailWind'", TextView.class);
    target.mIvWeatherHome = Utils.findRequiredViewAsType(source, R.id.iv_weather_home, "field 'mIvWeatherHome'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mLnContent = Utils.findRequiredViewAsType(source, R.id.ln_content_data, "field 'mLnContent'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mAdHolder = Utils.findRequiredViewAsType(source, R.id.fr_empty_ads, "field 'mAdHolder'", ViewGroup.class);
    // iv_share has no field in the fragment, so it is looked up only for its click binding.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickShare'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    WeatherNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields drops the fragment's references to the old view hierarchy, so
    // fragment code using them afterwards sees null.
    target.mTabLayout = null;
    target.mPager = null;
    target.mIvLocation = null;
    target.vLayoutContentMessage = null;
    target.pbContentLoading = null;
    target.tvContentMessage = null;
    target.mTvTemperature = null;
    target.mTvTime = null;
    target.mTvWind = null;
    target.mTvLocation = null;
    target.mTvSummary = null;
    target.mTvDetailTemperature = null;
    target.mTvDetailWind = null;
    target.mIvWeatherHome = null;
    target.toolbar = null;
    target.mToolbarTitle = null;
    target.mLnContent = null;
    target.mRefreshLayout = null;
    target.mAdHolder = null;

    // Listeners are removed before the views are dropped so the old views no longer call into the
    // fragment.
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
