/*
 * Connects PersonalFragment's fields and click handlers to the inflated layout.
 * ButterKnife.bind(this, view) in the fragment reaches this constructor, which finds each view by
 * id, stores it in the fragment's field and installs a debouncing listener that forwards clicks.
 * Every id used here must exist in the layout, or binding fails at once. Six rows forward to
 * onClickPersonal, which tells them apart by id, while the report, rate, share, more-app and ads
 * rows each call their own method. unbind reverses all of it.
 */
package com.obralix.news.ui.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.newspaper.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PersonalFragment target;

  /**
   * Each clickable row is held so unbind can detach its listener; for rows without a fragment
   * field, this is the only reference this class keeps.
   */
  private View recentView;

  private View bookmarkView;

  private View adsView;

  private View backgroundServiceView;

  private View reportView;

  private View rateView;

  private View shareView;

  private View moreAppView;

  private View autoPlayVideoView;

  private View autoShowImageView;

  private View pushNotificationView;

  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted description names the field in that message.
    target.mSwitchNotification = Utils.findRequiredViewAsType(source, R.id.switch_notification, "field 'mSwitchNotification'", Switch.class);
    target.mSwitchPlayVideo = Utils.findRequiredViewAsType(source, R.id.switch_play_video, "field 'mSwitchPlayVideo'", Switch.class);
    target.mSwitchShowImage = Utils.findRequiredViewAsType(source, R.id.switch_show_image, "field 'mSwitchShowImage'", Switch.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A row that is both a field and a click target is looked up once, cast into the field and
    // reused for the listener, so the field and the clicked view are the same object.
    view = Utils.findRequiredView(source, R.id.ln_recent, "field 'mLnRecent' and method 'onClickPersonal'");
    target.mLnRecent = Utils.castView(view, R.id.ln_recent, "field 'mLnRecent'", LinearLayout.class);
    recentView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one's re-enable has
    // run, so taps landing together call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onClickPersonal switches on its id.
        target.onClickPersonal(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_bookmark, "field 'mLnBookmark' and method 'onClickPersonal'");
    target.mLnBookmark = Utils.castView(view, R.id.ln_bookmark, "field 'mLnBookmark'", LinearLayout.class);
    bookmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPersonal(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_ads, "field 'llAds' and method 'onClickAds'");
    target.llAds = Utils.castView(view, R.id.ln_ads, "field 'llAds'", LinearLayout.class);
    adsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickAds takes no argument, so the clicked view is not forwarded.
        target.onClickAds();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_enable_background_service, "field 'llEnableBackgroundService' and method 'onClickPersonal'");
    target.llEnableBackgroundService = Utils.castView(view, R.id.ln_enable_background_service, "field 'llEnableBackgroundService'", LinearLayout.class);
    backgroundServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPersonal(p0);
      }
    });
    target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    target.mTvAutoPlay = Utils.findRequiredViewAsType(source, R.id.tv_auto_play, "field 'mTvAutoPlay'", TextView.class);
    target.mTvShowImage = Utils.findRequiredViewAsType(source, R.id.tv_show_image, "field 'mTvShowImage'", TextView.class);
    target.mTvRateApp = Utils.findRequiredViewAsType(source, R.id.tv_rate_app, "field 'mTvRateApp'", TextView.class);
    target.mTvShareApp = Utils.findRequiredViewAsType(source, R.id.tv_share_app, "field 'mTvShareApp'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    // This row has a handler but no fragment field, so only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.ln_report, "method 'onClickReport'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_rate, "method 'onClickRate'");
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_share, "method 'onClickShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_more_app, "method 'onClickMoreApp'");
    moreAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMoreApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_auto_play_video, "method 'onClickPersonal'");
    autoPlayVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPersonal(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_auto_show_image, "method 'onClickPersonal'");
    autoShowImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPersonal(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_push_notification, "method 'onClickPersonal'");
    pushNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPersonal(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be freed while the fragment object
    // itself stays alive.
    target.mSwitchNotification = null;
    target.mSwitchPlayVideo = null;
    target.mSwitchShowImage = null;
    target.toolbar = null;
    target.mLnRecent = null;
    target.mLnBookmark = null;
    target.llAds = null;
    target.llEnableBackgroundService = null;
    target.mTvHistory = null;
    target.mTvAutoPlay = null;
    target.mTvShowImage = null;
    target.mTvRateApp = null;
    target.mTvShareApp = null;
    target.tvAppVersion = null;

    // Removing each listener drops the reference to the fragment that the anonymous listener held
    // through the view.
    recentView.setOnClickListener(null);
    recentView = null;
    bookmarkView.setOnClickListener(null);
    bookmarkView = null;
    adsView.setOnClickListener(null);
    adsView = null;
    backgroundServiceView.setOnClickListener(null);
    backgroundServiceView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    moreAppView.setOnClickListener(null);
    moreAppView = null;
    autoPlayVideoView.setOnClickListener(null);
    autoPlayVideoView = null;
    autoShowImageView.setOnClickListener(null);
    autoShowImageView = null;
    pushNotificationView.setOnClickListener(null);
    pushNotificationView = null;
  }
}
