/*
 * Connects a ListNewsFragment to the views inflated from its layout. The constructor looks up each
 * required view by id and assigns it to the fragment's fields, and routes clicks on the "new data"
 * button to onFillDataClick. unbind clears those fields and the click listener, and a second call
 * throws. The fragment triggers the constructor through ButterKnife.bind.
 */
package com.obralix.news.ui.news.content;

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

public class ListNewsFragment_ViewBinding implements Unbinder {
  private ListNewsFragment target;

  /**
   * Kept separately so unbind can remove the click listener after the fragment's field has been
   * cleared.
   */
  private View buttonFillNewDataView;

  public ListNewsFragment_ViewBinding(final ListNewsFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.button_fill_new_data, "field 'buttonFillNewData' and method 'onFillDataClick'");
    target.buttonFillNewData = view;
    buttonFillNewDataView = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks
    // before they reach onFillDataClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFillDataClick(clicked);
      }
    });
    target.rvListContent = Utils.findRequiredViewAsType(source, R.id.rv_contents, "field 'rvListContent'", RecyclerView.class);
    target.vLayoutContentMessage = Utils.findRequiredView(source, R.id.ll_content_message, "field 'vLayoutContentMessage'");
    target.pbContentLoading = Utils.findRequiredViewAsType(source, R.id.pb_content_loading, "field 'pbContentLoading'", ProgressBar.class);
    target.tvContentMessage = Utils.findRequiredViewAsType(source, R.id.tv_content_message, "field 'tvContentMessage'", TextView.class);
    target.mAdHolder = Utils.findRequiredViewAsType(source, R.id.fr_empty_ads, "field 'mAdHolder'", ViewGroup.class);
    target.mSwipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'mSwipeContent'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ListNewsFragment target = this.target;
    // The target is cleared on the first call, so a second unbind fails here with "Bindings
    // already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonFillNewData = null;
    target.rvListContent = null;
    target.vLayoutContentMessage = null;
    target.pbContentLoading = null;
    target.tvContentMessage = null;
    target.mAdHolder = null;
    target.mSwipeContent = null;

    // Removing the listener keeps the button from holding a reference to the fragment through the
    // click handler.
    buttonFillNewDataView.setOnClickListener(null);
    buttonFillNewDataView = null;
  }
}
