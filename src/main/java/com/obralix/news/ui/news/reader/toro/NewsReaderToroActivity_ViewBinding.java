/*
 * Binds the reader activity's views and click handlers. The constructor looks up each required
 * view in the source layout, stores it in the activity's fields, and attaches debounced click
 * listeners. These listeners forward to the activity's toolbar, follow-source and bottom-sheet
 * handlers. The private View fields keep every clicked view so unbind can detach its listener
 * later. Unbind may run once after construction; afterwards the activity's bound fields are null,
 * and a second call throws.
 */
package com.obralix.news.ui.news.reader.toro;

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

public class NewsReaderToroActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private NewsReaderToroActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners. For back, settings, share
   * and the three bottom-sheet views, the activity has no field, so these references are the only
   * way back to them.
   */
  private View ivSourceView;

  private View tvSourceView;

  private View bookmarkView;

  private View addSourceView;

  private View toolbarBackView;

  private View toolbarSettingsView;

  private View toolbarShareView;

  private View closeBottomSheetView;

  private View configFontView;

  private View configReaderModeView;

  public NewsReaderToroActivity_ViewBinding(NewsReaderToroActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view before it is copied into its field.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type. The description string names the field in that message, so a layout lacking any of
    // these ids cannot be bound.
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", CoordinatorLayout.class);
    target.appbarCover = Utils.findRequiredViewAsType(source, R.id.appbar_cover, "field 'appbarCover'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Fetched as a plain View, so no type check is made.
    target.rlCover = Utils.findRequiredView(source, R.id.rl_cover, "field 'rlCover'");
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // The app's id "title", the one the activity's @BindView names.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // The view is looked up once and reused, so the same instance is cast into the field, kept for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_source, "field 'ivSource' and method 'onToolbarClick'");
    target.ivSource = Utils.castView(view, R.id.iv_source, "field 'ivSource'", ImageView.class);
    ivSourceView = view;
    // The debouncing listener ignores clicks that arrive before Butter Knife's shared enabled flag
    // is reset, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_source, "field 'tvSource' and method 'onToolbarClick'");
    target.tvSource = Utils.castView(view, R.id.tv_source, "field 'tvSource'", TextView.class);
    tvSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarClick(v);
      }
    });
    target.tvPubDate = Utils.findRequiredViewAsType(source, R.id.tv_pub_date, "field 'tvPubDate'", TextView.class);
    target.layoutBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'layoutBottomSheet'", LinearLayout.class);
    target.tvReaderMode = Utils.findRequiredViewAsType(source, R.id.tv_reader_mode, "field 'tvReaderMode'", TextView.class);
    target.tvFont = Utils.findRequiredViewAsType(source, R.id.tv_font, "field 'tvFont'", TextView.class);
    target.sbFontSize = Utils.findRequiredViewAsType(source, R.id.sb_font_size, "field 'sbFontSize'", IndicatorSeekBar.class);
    // The bookmark shares onToolbarClick with the source views and toolbar buttons, so that
    // handler must tell them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.toolbar_bookmark, "field 'mIvBookmark' and method 'onToolbarClick'");
    target.mIvBookmark = Utils.castView(view, R.id.toolbar_bookmark, "field 'mIvBookmark'", ImageView.class);
    bookmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarClick(v);
      }
    });
    // The Toro Container that shows the reader rows.
    target.container = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'container'", Container.class);
    // The only click routed to OnClickFollowSource.
    view = Utils.findRequiredView(source, R.id.tv_add_source, "field 'mTvAddSource' and method 'OnClickFollowSource'");
    target.mTvAddSource = Utils.castView(view, R.id.tv_add_source, "field 'mTvAddSource'", TextView.class);
    addSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickFollowSource(v);
      }
    });
    target.fullScreenContainer = Utils.findRequiredViewAsType(source, R.id.fullscreen_container, "field 'fullScreenContainer'", FrameLayout.class);
    target.fullscreenRestoreView = Utils.findRequiredViewAsType(source, R.id.fl_restore_fullscreen, "field 'fullscreenRestoreView'", FrameLayout.class);
    // Kept as a plain View; the loading bar and message text inside it are bound separately below.
    target.vLayoutContentMessage = Utils.findRequiredView(source, R.id.ll_content_message, "field 'vLayoutContentMessage'");
    target.pbContentLoading = Utils.findRequiredViewAsType(source, R.id.pb_content_loading, "field 'pbContentLoading'", ProgressBar.class);
    target.tvContentMessage = Utils.findRequiredViewAsType(source, R.id.tv_content_message, "field 'tvContentMessage'", TextView.class);
    // Back, settings and share get a listener but no activity field; the view is still stored so
    // unbind can clear it.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onToolbarClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_settings, "method 'onToolbarClick'");
    toolbarSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_share, "method 'onToolbarClick'");
    toolbarShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarClick(v);
      }
    });
    // The close button and both config rows all forward to onBottomSheetClick, which must branch
    // on the clicked view.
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
    NewsReaderToroActivity target = this.target;
    // Any second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above trips on every later call.
    this.target = null;

    // Nulling the fields drops the activity's references to the destroyed view tree.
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

    // Each anonymous listener captures target, so removing it keeps the view tree from holding the
    // activity after unbind.
    ivSourceView.setOnClickListener(null);
    ivSourceView = null;
    tvSourceView.setOnClickListener(null);
    tvSourceView = null;
    bookmarkView.setOnClickListener(null);
    bookmarkView = null;
    addSourceView.setOnClickListener(null);
    addSourceView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    toolbarSettingsView.setOnClickListener(null);
    toolbarSettingsView = null;
    toolbarShareView.setOnClickListener(null);
    toolbarShareView = null;
    closeBottomSheetView.setOnClickListener(null);
    closeBottomSheetView = null;
    configFontView.setOnClickListener(null);
    configFontView = null;
    configReaderModeView.setOnClickListener(null);
    configReaderModeView = null;
  }
}
