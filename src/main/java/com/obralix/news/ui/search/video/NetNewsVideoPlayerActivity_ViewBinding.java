/*
 * Connects NetNewsVideoPlayerActivity's view fields and back button to the inflated layout through
 * ButterKnife. The constructor looks up each required view by id, failing with the quoted field or
 * method name if one is missing, and sends back-button clicks to onBack. unbind clears those
 * fields and the listener, and a second unbind throws.
 */
package com.obralix.news.ui.search.video;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.newspaper.R;

import im.ene.toro.widget.Container;

public class NetNewsVideoPlayerActivity_ViewBinding implements Unbinder {
  private NetNewsVideoPlayerActivity target;

  private View toolbarBackView;

  public NetNewsVideoPlayerActivity_ViewBinding(final NetNewsVideoPlayerActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'container'", Container.class);
    target.fullScreenContainer = Utils.findRequiredViewAsType(source, R.id.fullscreen_container, "field 'fullScreenContainer'", FrameLayout.class);
    target.fullscreenRestoreView = Utils.findRequiredViewAsType(source, R.id.fl_restore_fullscreen, "field 'fullscreenRestoreView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
    toolbarBackView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, on top of onBack's own 500
    // ms guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
  }

  @Override
  public void unbind() {
    NetNewsVideoPlayerActivity target = this.target;
    // target doubles as the bound flag, where null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.container = null;
    target.fullScreenContainer = null;
    target.fullscreenRestoreView = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
