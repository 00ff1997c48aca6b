/*
 * Binds the reader activity's layout to its fields and click handlers. The constructor looks up
 * each view in source by resource id and either assigns it to a target field or keeps it locally.
 * It attaches debounced listeners that pass the clicked view to onToolbarClick or
 * onBottomSheetClick. unbind reverses this, clearing the fields and the listeners so the activity
 * no longer holds the views after teardown. The binding is built once with the inflated root, and
 * a second unbind throws.
 */
package com.obralix.news.ui.search.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.obralix.newspaper.R;
import com.warkiz.widget.IndicatorSeekBar;

public class NetNewsReaderActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are written; unbind sets this to null, which is how a repeated unbind
     * is detected.
     */
    private NetNewsReaderActivity target;

    /**
     * Views with click listeners are kept here because the close button and both config rows have
     * no field on the target, and unbind still needs a reference to remove their listeners.
     */
    private View viewToolbarBookmark;
    private View viewBtnCloseBottomSheet;
    private View viewConfigFont;
    private View viewConfigReaderMode;
    private View viewToolbarBack;
    private View viewToolbarSettings;
    private View viewToolbarShare;

    /**
     * source is the root searched for each id. findRequiredView throws IllegalStateException when
     * an id is absent, so a layout missing any of these views fails here rather than later with a
     * null field. The description string in each call only appears in that message.
     */
    public NetNewsReaderActivity_ViewBinding(final NetNewsReaderActivity target, View source) {
        this.target = target;

        View view;
        target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", CoordinatorLayout.class);
        target.appbarCover = Utils.findRequiredViewAsType(source, R.id.appbar_cover, "field 'appbarCover'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // Looked up without a type, so rlCover stays a plain View and no cast check is made.
        target.rlCover = Utils.findRequiredView(source, R.id.rl_cover, "field 'rlCover'");
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.ivSource = Utils.findRequiredViewAsType(source, R.id.iv_source, "field 'ivSource'", ImageView.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
        target.tvPubDate = Utils.findRequiredViewAsType(source, R.id.tv_pub_date, "field 'tvPubDate'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'tvDescription'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.paragraph, "field 'tvContent'", TextView.class);
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
        target.layoutBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'layoutBottomSheet'", LinearLayout.class);
        target.tvReaderMode = Utils.findRequiredViewAsType(source, R.id.tv_reader_mode, "field 'tvReaderMode'", TextView.class);
        target.tvFont = Utils.findRequiredViewAsType(source, R.id.tv_font, "field 'tvFont'", TextView.class);
        target.sbFontSize = Utils.findRequiredViewAsType(source, R.id.sb_font_size, "field 'sbFontSize'", IndicatorSeekBar.class);
        // The bookmark icon is both a field and a click source. It is fetched once as a View,
        // castView checks that it is an ImageView before assigning it, and the same instance is
        // kept for unbinding.
        view = Utils.findRequiredView(source, R.id.toolbar_bookmark, "field 'mIvBookmark' and method 'onToolbarClick'");
        target.mIvBookmark = Utils.castView(view, R.id.toolbar_bookmark, "field 'mIvBookmark'", ImageView.class);
        viewToolbarBookmark = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
        // onToolbarClick once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarClick(v);
            }
        });
        target.pbContentLoading = Utils.findRequiredViewAsType(source, R.id.pb_content_loading, "field 'pbContentLoading'", ProgressBar.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.tvContentError = Utils.findRequiredViewAsType(source, R.id.tv_content_error, "field 'tvContentError'", TextView.class);
        target.mRvRelated = Utils.findRequiredViewAsType(source, R.id.rv_related, "field 'mRvRelated'", RecyclerView.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
        // Bound only for its click: the close button, like the two config rows below, gets no
        // field on the target. All three share onBottomSheetClick, which receives the clicked view
        // to tell them apart.
        view = Utils.findRequiredView(source, R.id.btn_close_bottom_sheet, "method 'onBottomSheetClick'");
        viewBtnCloseBottomSheet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomSheetClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_config_font, "method 'onBottomSheetClick'");
        viewConfigFont = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomSheetClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_config_reader_mode, "method 'onBottomSheetClick'");
        viewConfigReaderMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomSheetClick(v);
            }
        });
        // The back, settings and share buttons, like the bookmark icon above, all route to
        // onToolbarClick with the clicked view as argument.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onToolbarClick'");
        viewToolbarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_settings, "method 'onToolbarClick'");
        viewToolbarSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_share, "method 'onToolbarClick'");
        viewToolbarShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarClick(v);
            }
        });
    }

    /**
     * Reading target into a local and nulling the field first makes a second call fail with
     * IllegalStateException instead of running against an already cleared activity.
     */
    @Override
    public void unbind() {
        NetNewsReaderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field the constructor assigned is reset, so the activity keeps no references into
        // the discarded view tree.
        target.clContent = null;
        target.appbarCover = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.rlCover = null;
        target.ivCover = null;
        target.tvTitle = null;
        target.ivSource = null;
        target.tvSource = null;
        target.tvPubDate = null;
        target.tvDescription = null;
        target.tvContent = null;
        target.svContent = null;
        target.layoutBottomSheet = null;
        target.tvReaderMode = null;
        target.tvFont = null;
        target.sbFontSize = null;
        target.mIvBookmark = null;
        target.pbContentLoading = null;
        target.mRvContent = null;
        target.tvContentError = null;
        target.mRvRelated = null;
        target.mVideoView = null;

        // Listeners are removed through the retained views, since each anonymous listener captures
        // target and would otherwise keep the activity reachable from its view; each reference is
        // then dropped.
        viewToolbarBookmark.setOnClickListener(null);
        viewToolbarBookmark = null;
        viewBtnCloseBottomSheet.setOnClickListener(null);
        viewBtnCloseBottomSheet = null;
        viewConfigFont.setOnClickListener(null);
        viewConfigFont = null;
        viewConfigReaderMode.setOnClickListener(null);
        viewConfigReaderMode = null;
        viewToolbarBack.setOnClickListener(null);
        viewToolbarBack = null;
        viewToolbarSettings.setOnClickListener(null);
        viewToolbarSettings = null;
        viewToolbarShare.setOnClickListener(null);
        viewToolbarShare = null;
    }
}
