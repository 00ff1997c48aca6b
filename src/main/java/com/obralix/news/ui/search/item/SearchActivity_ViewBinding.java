/*
 * Connects SearchActivity's annotated fields and click handlers to views found under the given
 * layout root. Each required view is looked up by id and cast to its field's type. The close
 * label, clear icon and toolbar search view get debouncing click listeners that call onSearchClick
 * or onClearText. Those three views are kept so unbind can detach their listeners, and unbind also
 * nulls every bound field.
 */
package com.obralix.news.ui.search.item;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.newspaper.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View tvCloseView;
    private View toolbarSearchView;
    private View clearTextView;

    /**
     * A lookup fails for any id missing from source, and the quoted field or method names appear
     * in the error message.
     */
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRvSearch'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'onSearchClick'");
        target.mTvClose = Utils.castView(view, R.id.tv_close, "field 'mTvClose'", TextView.class);
        tvCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSearchClick(clickedView);
            }
        });
        target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", AppCompatEditText.class);
        target.vLayoutContentMessage = Utils.findRequiredView(source, R.id.ll_content_message, "field 'vLayoutContentMessage'");
        target.pbContentLoading = Utils.findRequiredViewAsType(source, R.id.pb_content_loading, "field 'pbContentLoading'", ProgressBar.class);
        target.tvContentMessage = Utils.findRequiredViewAsType(source, R.id.tv_content_message, "field 'tvContentMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_text, "field 'mIvClearText' and method 'onClearText'");
        target.mIvClearText = Utils.castView(view, R.id.iv_clear_text, "field 'mIvClearText'", ImageView.class);
        clearTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClearText();
            }
        });
        target.frEmptyAds = Utils.findRequiredViewAsType(source, R.id.fr_empty_ads, "field 'frEmptyAds'", FrameLayout.class);
        // toolbar_search has no field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.toolbar_search, "method 'onSearchClick'");
        toolbarSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSearchClick(clickedView);
            }
        });
    }

    /**
     * Works only once: target is set to null first, so a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvSearch = null;
        target.mTvClose = null;
        target.mEdtSearch = null;
        target.vLayoutContentMessage = null;
        target.pbContentLoading = null;
        target.tvContentMessage = null;
        target.mIvClearText = null;
        target.frEmptyAds = null;

        tvCloseView.setOnClickListener(null);
        tvCloseView = null;
        clearTextView.setOnClickListener(null);
        clearTextView = null;
        toolbarSearchView.setOnClickListener(null);
        toolbarSearchView = null;
    }
}
