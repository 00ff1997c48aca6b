/*
 * Binds the For You fragment's views. ButterKnife.bind in ForYouNewsFragment creates this binder,
 * whose constructor looks up each view in the inflated layout, assigns it to the matching fragment
 * field and routes clicks on the fill-data button to onFillDataClick. unbind reverses every
 * assignment and may run only once.
 */
package com.obralix.news.ui.foryou;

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

public class ForYouNewsFragment_ViewBinding implements Unbinder {
    private ForYouNewsFragment target;

    private View buttonFillNewDataView;

    public ForYouNewsFragment_ViewBinding(final ForYouNewsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw when an id is missing from the layout,
        // naming the field in the message; the AsType form also casts to the given class.
        target.rvListContent = Utils.findRequiredViewAsType(source, R.id.rv_contents, "field 'rvListContent'", RecyclerView.class);
        target.vLayoutContentMessage = Utils.findRequiredView(source, R.id.ll_content_message, "field 'vLayoutContentMessage'");
        target.pbContentLoading = Utils.findRequiredViewAsType(source, R.id.pb_content_loading, "field 'pbContentLoading'", ProgressBar.class);
        target.tvContentMessage = Utils.findRequiredViewAsType(source, R.id.tv_content_message, "field 'tvContentMessage'", TextView.class);
        target.mSwipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'mSwipeContent'", SwipeRefreshLayout.class);
        target.mAdHolder = Utils.findRequiredViewAsType(source, R.id.fr_empty_ads, "field 'mAdHolder'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.button_fill_new_data, "field 'buttonFillNewData' and method 'onFillDataClick'");
        target.buttonFillNewData = view;
        buttonFillNewDataView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, then calls the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFillDataClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ForYouNewsFragment target = this.target;
        // A second call throws because target is cleared here; the button's listener is also
        // removed so it no longer holds the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvListContent = null;
        target.vLayoutContentMessage = null;
        target.pbContentLoading = null;
        target.tvContentMessage = null;
        target.mSwipeContent = null;
        target.mAdHolder = null;
        target.buttonFillNewData = null;

        buttonFillNewDataView.setOnClickListener(null);
        buttonFillNewDataView = null;
    }
}
