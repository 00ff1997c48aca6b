/*
 * Connects AddSourceFragment's bound fields and click methods to views found under a given root
 * view, and undoes that in unbind. Every lookup is required, so a missing id or wrong type fails
 * with a message naming the field. The two clickable views are kept here so their listeners can be
 * removed later.
 */
package com.obralix.news.ui.themes.add;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.newspaper.R;

public class AddSourceFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind. Null marks the binding as already released.
     */
    private AddSourceFragment target;

    private View toolbarBackView;
    private View addSourceView;

    public AddSourceFragment_ViewBinding(final AddSourceFragment target, View source) {
        this.target = target;

        View view;
        target.rvListContent = Utils.findRequiredViewAsType(source, R.id.rv_contents, "field 'rvListContent'", RecyclerView.class);
        target.vLayoutContentMessage = Utils.findRequiredView(source, R.id.ll_content_message, "field 'vLayoutContentMessage'");
        target.pbContentLoading = Utils.findRequiredViewAsType(source, R.id.pb_content_loading, "field 'pbContentLoading'", ProgressBar.class);
        target.tvContentMessage = Utils.findRequiredViewAsType(source, R.id.tv_content_message, "field 'tvContentMessage'", TextView.class);
        target.mSwipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'mSwipeContent'", SwipeRefreshLayout.class);
        target.mIvSource = Utils.findRequiredViewAsType(source, R.id.iv_source, "field 'mIvSource'", ImageView.class);
        // One lookup serves both the field and the click method, so the description names both for
        // the error text.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mIvBack' and method 'onClickBack'");
        target.mIvBack = Utils.castView(view, R.id.toolbar_back, "field 'mIvBack'", ImageView.class);
        toolbarBackView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling the fragment's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_source, "field 'mTvAddSource' and method 'onClickAddSource'");
        target.mTvAddSource = Utils.castView(view, R.id.tv_add_source, "field 'mTvAddSource'", TextView.class);
        addSourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddSource();
            }
        });
        target.mTvSource = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvSource'", TextView.class);
        target.mAdHolder = Utils.findRequiredViewAsType(source, R.id.fr_empty_ads, "field 'mAdHolder'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        AddSourceFragment target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvListContent = null;
        target.vLayoutContentMessage = null;
        target.pbContentLoading = null;
        target.tvContentMessage = null;
        target.mSwipeContent = null;
        target.mIvSource = null;
        target.mIvBack = null;
        target.mTvAddSource = null;
        target.mTvSource = null;
        target.mAdHolder = null;

        // The listeners are removed so the views no longer reference the fragment.
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
        addSourceView.setOnClickListener(null);
        addSourceView = null;
    }
}
