/*
 * Connects GoldPriceFragment's annotated view fields to the inflated layout and later releases
 * them. The constructor, which ButterKnife.bind(this, view) creates, looks up six views by id and
 * writes them straight into the fragment's package-visible fields. unbind nulls those fields and
 * its own target, so a binding can be cleared only once.
 */
package com.obralix.news.ui.utilities.exchange.goldprice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.newspaper.R;

public class GoldPriceFragment_ViewBinding implements Unbinder {

    private GoldPriceFragment target;

    public GoldPriceFragment_ViewBinding(GoldPriceFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // the wrong type, so a layout mismatch surfaces at bind time.
        target.mRvgoldPrice = Utils.findRequiredViewAsType(source, R.id.rv_gold, "field 'mRvgoldPrice'", RecyclerView.class);
        target.vLayoutContentMessage = Utils.findRequiredView(source, R.id.ll_content_message, "field 'vLayoutContentMessage'");
        target.pbContentLoading = Utils.findRequiredViewAsType(source, R.id.pb_content_loading, "field 'pbContentLoading'", ProgressBar.class);
        target.tvContentMessage = Utils.findRequiredViewAsType(source, R.id.tv_content_message, "field 'tvContentMessage'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mAdHolder = Utils.findRequiredViewAsType(source, R.id.fr_empty_ads, "field 'mAdHolder'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        GoldPriceFragment target = this.target;
        // Because target is nulled first, a second unbind throws here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvgoldPrice = null;
        target.vLayoutContentMessage = null;
        target.pbContentLoading = null;
        target.tvContentMessage = null;
        target.mRefreshLayout = null;
        target.mAdHolder = null;
    }
}
