/*
 * Connects SavedNewsFragment's bound fields to views in its inflated layout, and sends clicks on
 * four views to onDeleteArticle. The constructor looks up each view by id, casts it to the field's
 * type, and keeps the clickable ones so that unbind can detach their listeners. unbind clears the
 * fragment's fields and listeners and may run only once per binding.
 */
package com.obralix.news.ui.personal.saved;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.newspaper.R;

public class SavedNewsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the bindings as cleared.
   */
  private SavedNewsFragment target;

  /**
   * These view references exist only so that unbind can remove their click listeners.
   */
  private View toolbarDeleteView;

  private View closeSheetView;

  private View deleteSheetView;

  private View backView;

  public SavedNewsFragment_ViewBinding(final SavedNewsFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method for the error raised when the view is
    // missing or has the wrong type.
    target.vLayoutContentMessage = Utils.findRequiredView(source, R.id.ll_content_message, "field 'vLayoutContentMessage'");
    target.pbContentLoading = Utils.findRequiredViewAsType(source, R.id.pb_content_loading, "field 'pbContentLoading'", ProgressBar.class);
    target.tvContentMessage = Utils.findRequiredViewAsType(source, R.id.tv_content_message, "field 'tvContentMessage'", TextView.class);
    target.mSwipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'mSwipeContent'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_delete, "field 'mIvDelete' and method 'onDeleteArticle'");
    target.mIvDelete = Utils.castView(view, R.id.toolbar_delete, "field 'mIvDelete'", ImageView.class);
    toolbarDeleteView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteArticle(p0);
      }
    });
    target.layoutBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'layoutBottomSheet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_close_sheet, "field 'mTvClose' and method 'onDeleteArticle'");
    target.mTvClose = Utils.castView(view, R.id.tv_close_sheet, "field 'mTvClose'", TextView.class);
    closeSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteArticle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_delete_sheet, "field 'mLnDelete' and method 'onDeleteArticle'");
    target.mLnDelete = Utils.castView(view, R.id.ln_delete_sheet, "field 'mLnDelete'", LinearLayout.class);
    deleteSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteArticle(p0);
      }
    });
    target.mAdHolder = Utils.findRequiredViewAsType(source, R.id.fr_empty_ads, "field 'mAdHolder'", ViewGroup.class);
    target.rvListContent = Utils.findRequiredViewAsType(source, R.id.rv_contents, "field 'rvListContent'", RecyclerView.class);
    // The back button has no field, only the click handler, so the view is kept only in backView.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onDeleteArticle'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteArticle(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SavedNewsFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches these fields meets null.
    target.vLayoutContentMessage = null;
    target.pbContentLoading = null;
    target.tvContentMessage = null;
    target.mSwipeContent = null;
    target.mIvDelete = null;
    target.layoutBottomSheet = null;
    target.mTvClose = null;
    target.mLnDelete = null;
    target.mAdHolder = null;
    target.rvListContent = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // classes.
    toolbarDeleteView.setOnClickListener(null);
    toolbarDeleteView = null;
    closeSheetView.setOnClickListener(null);
    closeSheetView = null;
    deleteSheetView.setOnClickListener(null);
    deleteSheetView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
