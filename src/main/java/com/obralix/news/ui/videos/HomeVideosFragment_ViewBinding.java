/*
 * Connects HomeVideosFragment's view fields to views of the inflated layout and clears them again.
 * The constructor looks up each id in the source view and assigns it, checking the type where the
 * field is not a plain View; unbind nulls the same six fields and drops its target, so a second
 * unbind throws IllegalStateException.
 */
package com.obralix.news.ui.videos;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obralix.newspaper.R;

public class HomeVideosFragment_ViewBinding implements Unbinder {
  private HomeVideosFragment target;

  public HomeVideosFragment_ViewBinding(HomeVideosFragment target, View source) {
    this.target = target;

    // The quoted field names go into the exception message when a required id is missing from the
    // layout.
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTab'", TabLayout.class);
    target.mPager =
        Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.vLayoutContentMessage =
        Utils.findRequiredView(source, R.id.ll_content_message, "field 'vLayoutContentMessage'");
    target.pbContentLoading =
        Utils.findRequiredViewAsType(source, R.id.pb_content_loading, "field 'pbContentLoading'",
            ProgressBar.class);
    target.tvContentMessage =
        Utils.findRequiredViewAsType(source, R.id.tv_content_message, "field 'tvContentMessage'",
            TextView.class);
  }

  @Override public void unbind() {
    HomeVideosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.mTab = null;
    target.mPager = null;
    target.vLayoutContentMessage = null;
    target.pbContentLoading = null;
    target.tvContentMessage = null;
  }
}
