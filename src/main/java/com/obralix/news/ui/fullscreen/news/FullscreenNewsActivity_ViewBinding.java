/*
 * Connects FullscreenNewsActivity's bound view fields and click methods to the views of an
 * inflated layout, and undoes that later. The constructor finds each required view, casts it to
 * its field type and installs ButterKnife debouncing click listeners that call onClickClose,
 * onClickSaved, onClickCopy and onClickShare. It keeps the four clicked views so that unbind can
 * remove their listeners, and unbind may run only once.
 */
package com.obralix.news.ui.fullscreen.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.newspaper.R;

public class FullscreenNewsActivity_ViewBinding implements Unbinder {
    private FullscreenNewsActivity target;
    private View closeView;
    private View savedView;
    private View copyView;
    private View shareView;

    /**
     * findRequiredView fails if an id is missing from the view, so the layout must contain pager,
     * iv_close, tv_page, iv_saved, iv_copy and iv_share.
     */
    public FullscreenNewsActivity_ViewBinding(final FullscreenNewsActivity target, View view) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'viewPager'", ViewPager.class);
        View view1 = Utils.findRequiredView(view, R.id.iv_close, "field 'ivClose' and method 'onClickClose'");
        target.ivClose = Utils.castView(view1, R.id.iv_close, "field 'ivClose'", ImageView.class);
        this.closeView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
        target.tvPage = Utils.findRequiredViewAsType(view, R.id.tv_page, "field 'tvPage'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.iv_saved, "field 'ivSave' and method 'onClickSaved'");
        target.ivSave = Utils.castView(view2, R.id.iv_saved, "field 'ivSave'", ImageView.class);
        this.savedView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSaved();
            }
        });
        // iv_copy and iv_share have click methods but no activity fields, so only the view itself
        // is kept here, for unbinding.
        View view3 = Utils.findRequiredView(view, R.id.iv_copy, "method 'onClickCopy'");
        this.copyView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCopy();
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.iv_share, "method 'onClickShare'");
        this.shareView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
    }

    @Override
    public void unbind() {
        FullscreenNewsActivity target = this.target;
        // target also serves as the "bound" flag: it is cleared first, so a second unbind throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.ivClose = null;
        target.tvPage = null;
        target.ivSave = null;

        // Removing each listener drops the last reference from these views back to the activity.
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.savedView.setOnClickListener(null);
        this.savedView = null;
        this.copyView.setOnClickListener(null);
        this.copyView = null;
        this.shareView.setOnClickListener(null);
        this.shareView = null;
    }
}
