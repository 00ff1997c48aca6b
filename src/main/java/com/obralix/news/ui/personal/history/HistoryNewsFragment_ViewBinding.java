/*
 * Connects HistoryNewsFragment's annotated fields and its onDeleteArticle handler to the views of
 * an inflated layout, and undoes that in unbind. The constructor looks up each id in source, casts
 * it to the field's type and sets debouncing click listeners on four views, each forwarding to
 * onDeleteArticle. unbind clears the fields and listeners, and a second call throws.
 */
package com.obralix.news.ui.personal.history;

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

public class HistoryNewsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes it the guard against unbinding twice.
     */
    private HistoryNewsFragment target;

    /**
     * These views are kept only so unbind can detach their click listeners.
     */
    private View deleteSheetView;
    private View toolbarBackView;
    private View toolbarDeleteView;
    private View closeSheetView;

    public HistoryNewsFragment_ViewBinding(final HistoryNewsFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups fail when the id is absent, and the quoted description names the field
        // or method in that error.
        target.vLayoutContentMessage = Utils.findRequiredView(source, R.id.ll_content_message, "field 'vLayoutContentMessage'");
        target.pbContentLoading = Utils.findRequiredViewAsType(source, R.id.pb_content_loading, "field 'pbContentLoading'", ProgressBar.class);
        target.tvContentMessage = Utils.findRequiredViewAsType(source, R.id.tv_content_message, "field 'tvContentMessage'", TextView.class);
        target.mSwipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'mSwipeContent'", SwipeRefreshLayout.class);
        target.rvListContent = Utils.findRequiredViewAsType(source, R.id.rv_contents, "field 'rvListContent'", RecyclerView.class);
        // A view that is both a field and a click target is looked up once, cast, stored for
        // unbind and given its listener.
        view = Utils.findRequiredView(source, R.id.toolbar_delete, "field 'mIvDelete' and method 'onDeleteArticle'");
        target.mIvDelete = Utils.castView(view, R.id.toolbar_delete, "field 'mIvDelete'", ImageView.class);
        toolbarDeleteView = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession before
        // calling doClick.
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
        // toolbar_back has a click method but no field, so it is not cast or assigned.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onDeleteArticle'");
        toolbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteArticle(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HistoryNewsFragment target = this.target;
        // Calling unbind a second time throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vLayoutContentMessage = null;
        target.pbContentLoading = null;
        target.tvContentMessage = null;
        target.mSwipeContent = null;
        target.rvListContent = null;
        target.mIvDelete = null;
        target.layoutBottomSheet = null;
        target.mTvClose = null;
        target.mLnDelete = null;
        target.mAdHolder = null;

        // Detaching the listeners stops later clicks from reaching a fragment whose bound fields
        // are now null.
        toolbarDeleteView.setOnClickListener(null);
        toolbarDeleteView = null;
        closeSheetView.setOnClickListener(null);
        closeSheetView = null;
        deleteSheetView.setOnClickListener(null);
        deleteSheetView = null;
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
    }
}
