/*
 * Connects ListVideosFragment's view fields to the views in a layout and later clears them. The
 * constructor looks up each required view by id and assigns it to the matching fragment field. It
 * also wires the fill-new-data button to onFillDataClick through a debouncing click listener.
 * unbind may run only once, and afterwards every field it set is null.
 */
package com.obralix.news.ui.videos.content;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.newspaper.R;

public class ListVideosFragment_ViewBinding implements Unbinder {
  private ListVideosFragment target;

  private View fillNewDataView;

  public ListVideosFragment_ViewBinding(final ListVideosFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws when the id is missing from source and names the field in
    // the message, so an incomplete layout fails here and not on first use.
    target.rvListContent = Utils.findRequiredViewAsType(source, R.id.rv_contents, "field 'rvListContent'", RecyclerView.class);
    target.vLayoutContentMessage = Utils.findRequiredView(source, R.id.ll_content_message, "field 'vLayoutContentMessage'");
    target.pbContentLoading = Utils.findRequiredViewAsType(source, R.id.pb_content_loading, "field 'pbContentLoading'", ProgressBar.class);
    target.tvContentMessage = Utils.findRequiredViewAsType(source, R.id.tv_content_message, "field 'tvContentMessage'", TextView.class);
    target.mSwipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'mSwipeContent'", SwipeRefreshLayout.class);
    target.mAdHolder = Utils.findRequiredViewAsType(source, R.id.fr_empty_ads, "field 'mAdHolder'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.button_fill_new_data, "field 'buttonFillNewData' and method 'onFillDataClick'");
    target.buttonFillNewData = view;
    // The button is also kept here so unbind can detach its listener after the fragment field has
    // been cleared.
    fillNewDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFillDataClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ListVideosFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListContent = null;
    target.vLayoutContentMessage = null;
    target.pbContentLoading = null;
    target.tvContentMessage = null;
    target.mSwipeContent = null;
    target.mAdHolder = null;
    target.buttonFillNewData = null;

    fillNewDataView.setOnClickListener(null);
    fillNewDataView = null;
  }
}
