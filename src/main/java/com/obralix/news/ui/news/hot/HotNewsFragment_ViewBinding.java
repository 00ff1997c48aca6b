/*
 * Connects the fragment's annotated view fields to views found by id in the inflated layout, and
 * sends clicks on the fill-data button to onFillDataClick. unbind reverses both, clearing every
 * field and the listener.
 */
package com.obralix.news.ui.news.hot;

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

public class HotNewsFragment_ViewBinding implements Unbinder {
  private HotNewsFragment target;

  private View view2131296357;

  /**
   * Each lookup fails with an exception if the id is missing from source, or, for the typed
   * lookups, if the view has another class; the quoted text names the field in that error.
   */
  public HotNewsFragment_ViewBinding(final HotNewsFragment target, View source) {
    this.target = target;

    View view;
    target.rvListContent = Utils.findRequiredViewAsType(source, R.id.rv_contents, "field 'rvListContent'", RecyclerView.class);
    target.vLayoutContentMessage = Utils.findRequiredView(source, R.id.ll_content_message, "field 'vLayoutContentMessage'");
    target.pbContentLoading = Utils.findRequiredViewAsType(source, R.id.pb_content_loading, "field 'pbContentLoading'", ProgressBar.class);
    target.tvContentMessage = Utils.findRequiredViewAsType(source, R.id.tv_content_message, "field 'tvContentMessage'", TextView.class);
    target.mSwipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'mSwipeContent'", SwipeRefreshLayout.class);
    target.mAdHolder = Utils.findRequiredViewAsType(source, R.id.fr_empty_ads, "field 'mAdHolder'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.button_fill_new_data, "field 'buttonFillNewData' and method 'onFillDataClick'");
    target.buttonFillNewData = view;
    view2131296357 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFillDataClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HotNewsFragment target = this.target;
    // Bindings can be cleared only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListContent = null;
    target.vLayoutContentMessage = null;
    target.pbContentLoading = null;
    target.tvContentMessage = null;
    target.mSwipeContent = null;
    target.mAdHolder = null;
    target.buttonFillNewData = null;

    // Removing the listener stops the button from keeping a reference to the fragment.
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
  }
}
