/*
 * Connects the reader activity to its layout: the constructor looks up each required view in the
 * given root, stores it in the matching field of the activity, and puts click listeners on the
 * toolbar and bottom-sheet controls. Toolbar items (source icon and name, bookmark, back,
 * settings, share) call onToolbarClick, and the bottom-sheet controls (close, font, reader mode)
 * call onBottomSheetClick, each passing the clicked view. The views that get listeners are also
 * kept here. unbind clears the activity's view fields, removes those listeners and drops the
 * references, after which the binding cannot be unbound again.
 */
package com.obralix.news.ui.search.content.toro;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.obralix.newspaper.R;
import com.warkiz.widget.IndicatorSeekBar;

import im.ene.toro.widget.Container;

/**
 * Implements ButterKnife's Unbinder; one instance serves one activity and one root view, and its
 * unbind can succeed only once.
 */
public class NetNewsReaderToroActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null here marks the binding as already cleared.
     */
    private NetNewsReaderToroActivity target;

    /**
     * These nine fields hold the views that were given click listeners so unbind can detach them;
     * several of them (back, settings, share and the bottom-sheet controls) have no matching field
     * in the activity.
     */
    private View ivSourceView;

    private View tvSourceView;

    private View bookmarkView;

    private View backView;

    private View settingsView;

    private View shareView;

    private View closeBottomSheetView;

    private View configFontView;

    private View configReaderModeView;

    /**
     * Each lookup by id fails at once if the root lacks the view or, for the typed lookups, if the
     * view is of another class; the quoted text names the field or method in that error. Binding
     * therefore needs the full layout under source before it runs.
     */
    public NetNewsReaderToroActivity_ViewBinding(final NetNewsReaderToroActivity target,
                                                 View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener, or only a listener.
        View view;
        target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", CoordinatorLayout.class);
        target.appbarCover = Utils.findRequiredViewAsType(source, R.id.appbar_cover, "field 'appbarCover'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // rlCover is kept as a plain View, so no cast is made, just as for vLayoutContentMessage
        // further down.
        target.rlCover = Utils.findRequiredView(source, R.id.rl_cover, "field 'rlCover'");
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        // The source icon is found once as a View, cast into the activity's field, and kept here
        // for its listener.
        view = Utils.findRequiredView(source, R.id.iv_source, "field 'ivSource' and method 'onToolbarClick'");
        target.ivSource = Utils.castView(view, R.id.iv_source, "field 'ivSource'", ImageView.class);
        ivSourceView = view;
        // The debouncing listener guards against rapid repeated clicks before it forwards to the
        // activity; the anonymous class captures target, so the view holds the activity until
        // unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarClick(v);
            }
        });
        // The source name follows the same pattern with the same handler, so clicks on the icon
        // and on the name both reach onToolbarClick.
        view = Utils.findRequiredView(source, R.id.tv_source, "field 'tvSource' and method 'onToolbarClick'");
        target.tvSource = Utils.castView(view, R.id.tv_source, "field 'tvSource'", TextView.class);
        tvSourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarClick(v);
            }
        });
        // Views that are only displayed are found by type and get no listener.
        target.tvPubDate = Utils.findRequiredViewAsType(source, R.id.tv_pub_date, "field 'tvPubDate'", TextView.class);
        target.layoutBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'layoutBottomSheet'", LinearLayout.class);
        target.tvReaderMode = Utils.findRequiredViewAsType(source, R.id.tv_reader_mode, "field 'tvReaderMode'", TextView.class);
        target.tvFont = Utils.findRequiredViewAsType(source, R.id.tv_font, "field 'tvFont'", TextView.class);
        target.sbFontSize = Utils.findRequiredViewAsType(source, R.id.sb_font_size, "field 'sbFontSize'", IndicatorSeekBar.class);
        // The toolbar_bookmark id fills the mIvBookmark field and also goes to onToolbarClick.
        view = Utils.findRequiredView(source, R.id.toolbar_bookmark, "field 'mIvBookmark' and method 'onToolbarClick'");
        target.mIvBookmark = Utils.castView(view, R.id.toolbar_bookmark, "field 'mIvBookmark'", ImageView.class);
        bookmarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarClick(v);
            }
        });
        target.container = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'container'", Container.class);
        target.mTvAddSource = Utils.findRequiredViewAsType(source, R.id.tv_add_source, "field 'mTvAddSource'", TextView.class);
        target.fullScreenContainer = Utils.findRequiredViewAsType(source, R.id.fullscreen_container, "field 'fullScreenContainer'", FrameLayout.class);
        target.fullscreenRestoreView = Utils.findRequiredViewAsType(source, R.id.fl_restore_fullscreen, "field 'fullscreenRestoreView'", FrameLayout.class);
        target.vLayoutContentMessage = Utils.findRequiredView(source, R.id.ll_content_message, "field 'vLayoutContentMessage'");
        target.pbContentLoading = Utils.findRequiredViewAsType(source, R.id.pb_content_loading, "field 'pbContentLoading'", ProgressBar.class);
        target.tvContentMessage = Utils.findRequiredViewAsType(source, R.id.tv_content_message, "field 'tvContentMessage'", TextView.class);
        // From here on the views only get listeners: the activity has no fields for back,
        // settings, share or the bottom-sheet controls.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onToolbarClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_settings, "method 'onToolbarClick'");
        settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_share, "method 'onToolbarClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarClick(v);
            }
        });
        // Close, font and reader-mode controls share the onBottomSheetClick handler and receive
        // the clicked view.
        view = Utils.findRequiredView(source, R.id.btn_close_bottom_sheet, "method 'onBottomSheetClick'");
        closeBottomSheetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomSheetClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_config_font, "method 'onBottomSheetClick'");
        configFontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomSheetClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_config_reader_mode, "method 'onBottomSheetClick'");
        configReaderModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomSheetClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for clearing its fields after the binding's
        // own reference is dropped.
        NetNewsReaderToroActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields lets the views be released; the activity must not
        // use these fields after unbind.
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
        target.layoutBottomSheet = null;
        target.tvReaderMode = null;
        target.tvFont = null;
        target.sbFontSize = null;
        target.mIvBookmark = null;
        target.container = null;
        target.mTvAddSource = null;
        target.fullScreenContainer = null;
        target.fullscreenRestoreView = null;
        target.vLayoutContentMessage = null;
        target.pbContentLoading = null;
        target.tvContentMessage = null;

        // Removing each listener breaks the link from the view back to the activity captured in
        // that listener, and the view reference is then dropped. These views are non-null here
        // because the constructor set every one of them.
        ivSourceView.setOnClickListener(null);
        ivSourceView = null;
        tvSourceView.setOnClickListener(null);
        tvSourceView = null;
        bookmarkView.setOnClickListener(null);
        bookmarkView = null;
        backView.setOnClickListener(null);
        backView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        closeBottomSheetView.setOnClickListener(null);
        closeBottomSheetView = null;
        configFontView.setOnClickListener(null);
        configFontView = null;
        // After the last listener is removed, every reference this binding held is null.
        configReaderModeView.setOnClickListener(null);
        configReaderModeView = null;
    }
}
