/*
 * Connects NewsReaderActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up each required view by id, writes it into the activity's fields and attaches
 * click handlers, and unbind undoes all of that. Ten clickable views lead to three activity
 * methods. onToolbarClick serves the source icon and text, bookmark, back, settings and share.
 * OnClickFollowSource serves the add-source text. onBottomSheetClick serves the close button and
 * the font and reader-mode rows. unbind may run only once.
 */
package com.obralix.news.ui.news.reader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.obralix.newspaper.R;
import com.warkiz.widget.IndicatorSeekBar;

public class NewsReaderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that null as its already-unbound
     * marker.
     */
    private NewsReaderActivity activity;
    /**
     * Every clickable view is kept here, even when the activity also holds it. unbind nulls the
     * activity fields first and can still reach these views to clear their listeners.
     */
    private View ivSourceView;
    private View tvSourceView;
    private View bookmarkView;
    private View addSourceView;
    private View backView;
    private View settingsView;
    private View shareView;
    private View closeBottomSheetView;
    private View configFontView;
    private View configReaderModeView;

    public NewsReaderActivity_ViewBinding(NewsReaderActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType throws when source has no view with this id or the view has
        // another type. The quoted text names the field in that error.
        activity.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", CoordinatorLayout.class);
        activity.appbarCover = Utils.findRequiredViewAsType(source, R.id.appbar_cover, "field 'appbarCover'", AppBarLayout.class);
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // Taken as a plain View, so any view type carrying this id is accepted.
        activity.rlCover = Utils.findRequiredView(source, R.id.rl_cover, "field 'rlCover'");
        activity.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        // The title view has the app's id "title", the one the activity's @BindView names, so the
        // layout must give the title view that id.
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        View view;
        // For a view that is both a field and a click target, the view is found once and checked
        // by castView before the listener is attached. The description string names both uses so a
        // missing id reports each of them.
        view = Utils.findRequiredView(source, R.id.iv_source, "field 'ivSource' and method 'onToolbarClick'");
        activity.ivSource = Utils.castView(view, R.id.iv_source, "field 'ivSource'", ImageView.class);
        ivSourceView = view;
        // ButterKnife's DebouncingOnClickListener keeps one enabled flag shared by all its
        // instances. The first click clears it and posts a runnable to set it again, so a rapid
        // double tap reaches onToolbarClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The activity receives the clicked view, which lets this one method also serve
                // five other views.
                activity.onToolbarClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_source, "field 'tvSource' and method 'onToolbarClick'");
        activity.tvSource = Utils.castView(view, R.id.tv_source, "field 'tvSource'", TextView.class);
        tvSourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onToolbarClick(v);
            }
        });
        activity.tvPubDate = Utils.findRequiredViewAsType(source, R.id.tv_pub_date, "field 'tvPubDate'", TextView.class);
        activity.tvDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'tvDescription'", TextView.class);
        activity.rvRelatedContents = Utils.findRequiredViewAsType(source, R.id.rv_related, "field 'rvRelatedContents'", RecyclerView.class);
        activity.layoutBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'layoutBottomSheet'", LinearLayout.class);
        activity.tvReaderMode = Utils.findRequiredViewAsType(source, R.id.tv_reader_mode, "field 'tvReaderMode'", TextView.class);
        activity.tvFont = Utils.findRequiredViewAsType(source, R.id.tv_font, "field 'tvFont'", TextView.class);
        activity.sbFontSize = Utils.findRequiredViewAsType(source, R.id.sb_font_size, "field 'sbFontSize'", IndicatorSeekBar.class);
        activity.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
        // The bookmark icon is stored for showing bookmark state and also routes its clicks to
        // onToolbarClick.
        view = Utils.findRequiredView(source, R.id.toolbar_bookmark, "field 'mIvBookmark' and method 'onToolbarClick'");
        activity.mIvBookmark = Utils.castView(view, R.id.toolbar_bookmark, "field 'mIvBookmark'", ImageView.class);
        bookmarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onToolbarClick(v);
            }
        });
        activity.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        // The only view bound to OnClickFollowSource.
        view = Utils.findRequiredView(source, R.id.tv_add_source, "field 'mTvAddSource' and method 'OnClickFollowSource'");
        activity.mTvAddSource = Utils.castView(view, R.id.tv_add_source, "field 'mTvAddSource'", TextView.class);
        addSourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.OnClickFollowSource(v);
            }
        });
        // Method-only bindings from here on: the activity gets no field, so the reference lives
        // only in backView and the fields below.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onToolbarClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onToolbarClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_settings, "method 'onToolbarClick'");
        settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onToolbarClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_share, "method 'onToolbarClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onToolbarClick(v);
            }
        });
        // The three bottom-sheet controls share onBottomSheetClick, which receives the clicked
        // view so one handler can serve all three.
        view = Utils.findRequiredView(source, R.id.btn_close_bottom_sheet, "method 'onBottomSheetClick'");
        closeBottomSheetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onBottomSheetClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_config_font, "method 'onBottomSheetClick'");
        configFontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onBottomSheetClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_config_reader_mode, "method 'onBottomSheetClick'");
        configReaderModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onBottomSheetClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local first, so the remaining lines still reach the activity after the field
        // is cleared.
        NewsReaderActivity activity = this.activity;
        // A second unbind throws instead of returning quietly, because the field is already null
        // after the first.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        // Nulling the activity's view fields leaves the activity without references into the view
        // hierarchy after unbind.
        activity.clContent = null;
        activity.appbarCover = null;
        activity.toolbar = null;
        activity.toolbarTitle = null;
        activity.rlCover = null;
        activity.ivCover = null;
        activity.tvTitle = null;
        activity.ivSource = null;
        activity.tvSource = null;
        activity.tvPubDate = null;
        activity.tvDescription = null;
        activity.rvRelatedContents = null;
        activity.layoutBottomSheet = null;
        activity.tvReaderMode = null;
        activity.tvFont = null;
        activity.sbFontSize = null;
        activity.svContent = null;
        activity.mIvBookmark = null;
        activity.mRvContent = null;
        activity.mTvAddSource = null;

        // Listeners are cleared through this class's own fields, which works for the method-only
        // views the activity never held.
        ivSourceView.setOnClickListener(null);
        ivSourceView = null;
        tvSourceView.setOnClickListener(null);
        tvSourceView = null;
        bookmarkView.setOnClickListener(null);
        bookmarkView = null;
        addSourceView.setOnClickListener(null);
        addSourceView = null;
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
        configReaderModeView.setOnClickListener(null);
        configReaderModeView = null;
    }
}
