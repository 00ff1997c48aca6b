/*
 * Connects LiveNewsFragment's six view fields to views found by id under the fragment's root view,
 * and nulls them again on unbind. The typed fields go through findRequiredViewAsType, which fails
 * when an id is missing or the view has the wrong class. vLayoutContentMessage uses
 * findRequiredView, so any View subclass is accepted there. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.obralix.news.ui.utilities.livescore.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.newspaper.R;

public class LiveNewsFragment_ViewBinding implements Unbinder {
  private LiveNewsFragment target;

  @UiThread
  public LiveNewsFragment_ViewBinding(LiveNewsFragment target, View source) {
    this.target = target;

    target.mRvLive = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mRvLive'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.vLayoutContentMessage = Utils.findRequiredView(source, R.id.ll_content_message, "field 'vLayoutContentMessage'");
    target.pbContentLoading = Utils.findRequiredViewAsType(source, R.id.pb_content_loading, "field 'pbContentLoading'", ProgressBar.class);
    target.tvContentMessage = Utils.findRequiredViewAsType(source, R.id.tv_content_message, "field 'tvContentMessage'", TextView.class);
    target.mAdHolder = Utils.findRequiredViewAsType(source, R.id.fr_empty_ads, "field 'mAdHolder'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    LiveNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the next unbind call hits the null check.
    this.target = null;

    target.mRvLive = null;
    target.mRefreshLayout = null;
    target.vLayoutContentMessage = null;
    target.pbContentLoading = null;
    target.tvContentMessage = null;
    target.mAdHolder = null;
  }
}
