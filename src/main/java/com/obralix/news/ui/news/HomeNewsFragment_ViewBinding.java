/*
 * Assigns the eight views of the news home layout to HomeNewsFragment's fields, and unbind sets
 * them back to null. Each lookup is required, so a missing id throws during construction. No click
 * listeners are attached, which is why no view fields are kept here, unlike bindings that must
 * detach listeners.
 */
package com.obralix.news.ui.news;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.obralix.news.view.fab.SpeedDialView;
import com.obralix.newspaper.R;

public class HomeNewsFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind then throws instead of clearing again.
   */
  private HomeNewsFragment target;

  public HomeNewsFragment_ViewBinding(HomeNewsFragment target, View source) {
    this.target = target;

    target.appbarCategory = Utils.findRequiredViewAsType(source, R.id.appbar_categories, "field 'appbarCategory'", AppBarLayout.class);
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTab'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.vLayoutContentMessage = Utils.findRequiredView(source, R.id.ll_content_message, "field 'vLayoutContentMessage'");
    target.pbContentLoading = Utils.findRequiredViewAsType(source, R.id.pb_content_loading, "field 'pbContentLoading'", ProgressBar.class);
    target.tvContentMessage = Utils.findRequiredViewAsType(source, R.id.tv_content_message, "field 'tvContentMessage'", TextView.class);
    target.fabAction = Utils.findRequiredViewAsType(source, R.id.button_action, "field 'fabAction'", SpeedDialView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling the field lets the same call clear every view field while
    // marking the binding as cleared.
    HomeNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbarCategory = null;
    target.llContent = null;
    target.mTab = null;
    target.mPager = null;
    target.vLayoutContentMessage = null;
    target.pbContentLoading = null;
    target.tvContentMessage = null;
    target.fabAction = null;
  }
}
