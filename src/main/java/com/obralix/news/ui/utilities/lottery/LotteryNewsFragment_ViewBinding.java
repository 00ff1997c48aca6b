/*
 * Butter Knife view binding for LotteryNewsFragment. The constructor looks up every annotated view
 * in the inflated layout, casts it to the field's type and assigns it. Five of them, the back
 * button, the three lottery icons and the calendar icon, also get debounced click listeners that
 * call fragment methods. Those five views are kept in fields so that unbind can remove their
 * listeners after nulling the fragment's fields.
 */
package com.obralix.news.ui.utilities.lottery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obralix.newspaper.R;

public class LotteryNewsFragment_ViewBinding implements Unbinder {
  private LotteryNewsFragment target;

  /**
   * Views that received click listeners, kept only so unbind can detach them; the other views need
   * no cleanup here.
   */
  private View backView;
  private View mbView;
  private View mnView;
  private View mtView;
  private View calendarView;

  public LotteryNewsFragment_ViewBinding(final LotteryNewsFragment target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target.
    View view;
    // Looked up once as a plain View and then cast, so the same instance serves both the field and
    // the listener. The description naming the field and onBack appears in the exception if the id
    // is missing, and castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mIvBack' and method 'onBack'");
    target.mIvBack = Utils.castView(view, R.id.toolbar_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // The listener captures the final target, which is why unbind must remove it.
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The three lottery icons follow the same pattern, and each is routed to its own click method.
    view = Utils.findRequiredView(source, R.id.iv_lottery_mb, "field 'mIvMb' and method 'onClickLotteryMb'");
    target.mIvMb = Utils.castView(view, R.id.iv_lottery_mb, "field 'mIvMb'", ImageView.class);
    mbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLotteryMb();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lottery_mn, "field 'mIvMn' and method 'onClickLotteryMn'");
    target.mIvMn = Utils.castView(view, R.id.iv_lottery_mn, "field 'mIvMn'", ImageView.class);
    mnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLotteryMn();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lottery_mt, "field 'mIvMt' and method 'onClickLotteryMt'");
    target.mIvMt = Utils.castView(view, R.id.iv_lottery_mt, "field 'mIvMt'", ImageView.class);
    mtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLotteryMt();
      }
    });
    // Views with no click handler are fetched with a single typed lookup.
    target.vLayoutContentMessage = Utils.findRequiredView(source, R.id.ll_content_message, "field 'vLayoutContentMessage'");
    target.pbContentLoading = Utils.findRequiredViewAsType(source, R.id.pb_content_loading, "field 'pbContentLoading'", ProgressBar.class);
    target.tvContentMessage = Utils.findRequiredViewAsType(source, R.id.tv_content_message, "field 'tvContentMessage'", TextView.class);
    target.mRadFull = Utils.findRequiredViewAsType(source, R.id.rad_full, "field 'mRadFull'", RadioButton.class);
    target.mRadNumber2 = Utils.findRequiredViewAsType(source, R.id.rad_number_2, "field 'mRadNumber2'", RadioButton.class);
    target.mRadNumber3 = Utils.findRequiredViewAsType(source, R.id.rad_number_3, "field 'mRadNumber3'", RadioButton.class);
    // Bound like the back button, with clicks routed to onClickDialog.
    view = Utils.findRequiredView(source, R.id.toolbar_calendar, "field 'mIvCalendar' and method 'onClickDialog'");
    target.mIvCalendar = Utils.castView(view, R.id.toolbar_calendar, "field 'mIvCalendar'", ImageView.class);
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDialog();
      }
    });
    // These three are bound as plain View, so any view type in the layout is accepted.
    target.mViewMb = Utils.findRequiredView(source, R.id.view_mb, "field 'mViewMb'");
    target.mViewMn = Utils.findRequiredView(source, R.id.view_mn, "field 'mViewMn'");
    target.mViewMt = Utils.findRequiredView(source, R.id.view_mt, "field 'mViewMt'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mLlnContentLottery = Utils.findRequiredViewAsType(source, R.id.ln_content_lottery, "field 'mLlnContentLottery'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mLnFirstLast = Utils.findRequiredViewAsType(source, R.id.ln_first_last, "field 'mLnFirstLast'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mTvTitleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitleBar'", TextView.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.layout_data, "field 'mDataLayout'", RelativeLayout.class);
    target.mDataLayoutPray1 = Utils.findRequiredViewAsType(source, R.id.layout_data_pray_one, "field 'mDataLayoutPray1'", RelativeLayout.class);
    target.mDataLayoutPray2 = Utils.findRequiredViewAsType(source, R.id.layout_data_pray_two, "field 'mDataLayoutPray2'", RelativeLayout.class);
    target.mAdHolder = Utils.findRequiredViewAsType(source, R.id.fr_empty_ads, "field 'mAdHolder'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared before anything else.
    LotteryNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvMb = null;
    target.mIvMn = null;
    target.mIvMt = null;
    target.vLayoutContentMessage = null;
    target.pbContentLoading = null;
    target.tvContentMessage = null;
    target.mRadFull = null;
    target.mRadNumber2 = null;
    target.mRadNumber3 = null;
    target.mIvCalendar = null;
    target.mViewMb = null;
    target.mViewMn = null;
    target.mViewMt = null;
    target.toolbar = null;
    target.mLlnContentLottery = null;
    target.mRefreshLayout = null;
    target.mRadioGroup = null;
    target.mLnFirstLast = null;
    target.mTabLayout = null;
    target.mTvTitleBar = null;
    target.mDataLayout = null;
    target.mDataLayoutPray1 = null;
    target.mDataLayoutPray2 = null;
    target.mAdHolder = null;

    // Removing the listeners means these views no longer reference the fragment through them. The
    // references are then nulled so this binding holds no views.
    backView.setOnClickListener(null);
    backView = null;
    mbView.setOnClickListener(null);
    mbView = null;
    mnView.setOnClickListener(null);
    mnView = null;
    mtView.setOnClickListener(null);
    mtView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
  }
}
