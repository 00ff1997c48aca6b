/*
 * Wires ThemeNewsFragment's fields and click handler to views in the inflated layout, and undoes
 * that on unbind. The constructor looks up each view as required and casts it where a typed field
 * needs it. It routes clicks on the two change buttons and the back button to onClickChangeTheme
 * through debounced listeners. It keeps its own references to those three clickable views, so
 * unbind can detach their listeners after clearing the fragment's fields.
 */
package com.obralix.news.ui.themes.home;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.newspaper.R;

public class ThemeNewsFragment_ViewBinding implements Unbinder {
  private ThemeNewsFragment target;

  /**
   * These three references are held only so that unbind can remove the click listeners.
   */
  private View viewChangeTopic;
  private View viewChangeSource;
  private View viewToolbarBack;

  public ThemeNewsFragment_ViewBinding(final ThemeNewsFragment target, View source) {
    this.target = target;

    View view;
    target.mRvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'mRvTopic'", RecyclerView.class);
    target.mRvSource = Utils.findRequiredViewAsType(source, R.id.rv_source, "field 'mRvSource'", RecyclerView.class);
    target.contentView = Utils.findRequiredView(source, R.id.view_content, "field 'contentView'");
    target.vLayoutContentMessage = Utils.findRequiredView(source, R.id.ll_content_message, "field 'vLayoutContentMessage'");
    target.pbContentLoading = Utils.findRequiredViewAsType(source, R.id.pb_content_loading, "field 'pbContentLoading'", ProgressBar.class);
    target.tvContentMessage = Utils.findRequiredViewAsType(source, R.id.tv_content_message, "field 'tvContentMessage'", TextView.class);
    // tv_change_topic is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_change_topic, "field 'mTvChangeTopic' and method 'onClickChangeTheme'");
    target.mTvChangeTopic = Utils.castView(view, R.id.tv_change_topic, "field 'mTvChangeTopic'", TextView.class);
    viewChangeTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickChangeTheme(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_source, "method 'onClickChangeTheme'");
    viewChangeSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickChangeTheme(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClickChangeTheme'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickChangeTheme(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThemeNewsFragment target = this.target;
    // A second call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTopic = null;
    target.mRvSource = null;
    target.contentView = null;
    target.vLayoutContentMessage = null;
    target.pbContentLoading = null;
    target.tvContentMessage = null;
    target.mTvChangeTopic = null;

    // Removing the listeners stops the views from calling back into the released fragment.
    viewChangeTopic.setOnClickListener(null);
    viewChangeTopic = null;
    viewChangeSource.setOnClickListener(null);
    viewChangeSource = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
