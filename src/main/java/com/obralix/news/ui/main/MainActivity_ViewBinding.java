/*
 * Wires MainActivity's layout into its fields and click handlers, and unbind undoes that wiring.
 * The constructor looks up each view by id in source and stores it on the activity. It attaches
 * debouncing listeners: the splash view calls onFakeClick, and all four tab containers call
 * onClickBottomTab with the tapped view. Views that carry listeners are also kept in this class,
 * because unbind needs them to detach those listeners after the activity's fields are cleared.
 * unbind may run only once per binding.
 */
package com.obralix.news.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.newspaper.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and treats that as the already-cleared marker.
   */
  private MainActivity target;

  private View viewSplash;

  /**
   * The tab containers are never stored on the activity, so these fields are the only handles
   * unbind has for removing their listeners.
   */
  private View viewTabNews;

  private View viewTabVideos;

  private View viewTabUtilities;

  private View viewTabProfile;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is absent from source, and the
    // quoted text names the field or method in that error, so every view listed here must exist in
    // the inflated layout.
    target.frBottomBanner = Utils.findRequiredViewAsType(source, R.id.fr_bottom_banner, "field 'frBottomBanner'", FrameLayout.class);
    target.frEmptyAds = Utils.findRequiredViewAsType(source, R.id.fr_empty_ads, "field 'frEmptyAds'", FrameLayout.class);
    // The splash view is both an activity field and a click target, which is why one lookup serves
    // both and its description names both.
    view = Utils.findRequiredView(source, R.id.cl_splash, "field 'clSplash' and method 'onFakeClick'");
    target.clSplash = view;
    viewSplash = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted re-enable runs, so
    // a quick double tap reaches onFakeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFakeClick();
      }
    });
    target.llFakeProgress = Utils.findRequiredView(source, R.id.ll_fake_progress, "field 'llFakeProgress'");
    target.mBottomNavigation = Utils.findRequiredView(source, R.id.ll_bottom_navigation, "field 'mBottomNavigation'");
    target.ivTabNews = Utils.findRequiredViewAsType(source, R.id.iv_tab_news, "field 'ivTabNews'", ImageView.class);
    target.ivTabVideos = Utils.findRequiredViewAsType(source, R.id.iv_tab_videos, "field 'ivTabVideos'", ImageView.class);
    target.ivTabUtilities = Utils.findRequiredViewAsType(source, R.id.iv_tab_utilities, "field 'ivTabUtilities'", ImageView.class);
    target.ivTabProfile = Utils.findRequiredViewAsType(source, R.id.iv_tab_profile, "field 'ivTabProfile'", ImageView.class);
    target.tvTabNews = Utils.findRequiredViewAsType(source, R.id.tv_tab_news, "field 'tvTabNews'", TextView.class);
    target.tvTabVideos = Utils.findRequiredViewAsType(source, R.id.tv_tab_videos, "field 'tvTabVideos'", TextView.class);
    target.tvTabUtilities = Utils.findRequiredViewAsType(source, R.id.tv_tab_utilities, "field 'tvTabUtilities'", TextView.class);
    target.tvTabProfile = Utils.findRequiredViewAsType(source, R.id.tv_tab_profile, "field 'tvTabProfile'", TextView.class);
    target.flHomeNews = Utils.findRequiredViewAsType(source, R.id.fl_home_news, "field 'flHomeNews'", FrameLayout.class);
    target.flHomeVideos = Utils.findRequiredViewAsType(source, R.id.fl_home_videos, "field 'flHomeVideos'", FrameLayout.class);
    target.flHomeUtilities = Utils.findRequiredViewAsType(source, R.id.fl_home_utilities, "field 'flHomeUtilities'", FrameLayout.class);
    target.flHomeSettings = Utils.findRequiredViewAsType(source, R.id.fl_home_settings, "field 'flHomeSettings'", FrameLayout.class);
    // No activity field is set for the tab containers; only their clicks matter, and the shared
    // handler tells the four apart by the View passed in.
    view = Utils.findRequiredView(source, R.id.ll_tab_news, "method 'onClickBottomTab'");
    viewTabNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBottomTab(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_videos, "method 'onClickBottomTab'");
    viewTabVideos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBottomTab(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_utilities, "method 'onClickBottomTab'");
    viewTabUtilities = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBottomTab(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_profile, "method 'onClickBottomTab'");
    viewTabProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBottomTab(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and then nulling the field makes a second unbind fail at the check
    // instead of clearing fields again.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frBottomBanner = null;
    target.frEmptyAds = null;
    target.clSplash = null;
    target.llFakeProgress = null;
    target.mBottomNavigation = null;
    target.ivTabNews = null;
    target.ivTabVideos = null;
    target.ivTabUtilities = null;
    target.ivTabProfile = null;
    target.tvTabNews = null;
    target.tvTabVideos = null;
    target.tvTabUtilities = null;
    target.tvTabProfile = null;
    target.flHomeNews = null;
    target.flHomeVideos = null;
    target.flHomeUtilities = null;
    target.flHomeSettings = null;

    // Detaching drops the anonymous listeners, each of which still holds the activity captured
    // from the constructor's target parameter.
    viewSplash.setOnClickListener(null);
    viewSplash = null;
    viewTabNews.setOnClickListener(null);
    viewTabNews = null;
    viewTabVideos.setOnClickListener(null);
    viewTabVideos = null;
    viewTabUtilities.setOnClickListener(null);
    viewTabUtilities = null;
    viewTabProfile.setOnClickListener(null);
    viewTabProfile = null;
  }
}
