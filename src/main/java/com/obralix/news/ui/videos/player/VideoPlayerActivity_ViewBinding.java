/*
 * Wires VideoPlayerActivity to its layout. Four required views are looked up by id and stored in
 * the activity's fields, and the toolbar back button is routed to onBack through a debouncing
 * click listener. unbind() reverses both, clearing the fields and removing the listener; it may
 * run only once, after construction.
 */
package com.obralix.news.ui.videos.player;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.newspaper.R;

import im.ene.toro.widget.Container;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  private View toolbarBackView;

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'container'", Container.class);
    target.fullScreenContainer = Utils.findRequiredViewAsType(source, R.id.fullscreen_container, "field 'fullScreenContainer'", FrameLayout.class);
    target.fullscreenRestoreView = Utils.findRequiredViewAsType(source, R.id.fl_restore_fullscreen, "field 'fullscreenRestoreView'", FrameLayout.class);
    // The view is kept so unbind can remove its listener. The quoted text names the method in the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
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
