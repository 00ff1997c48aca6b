/*
 * Connects LiveScoreNewsFragment to its layout. The constructor fills the tabs, pager and toolbar
 * fields and sends toolbar_back clicks to onBack. unbind reverses this, and a second unbind is an
 * error.
 */
package com.obralix.news.ui.utilities.livescore;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obralix.newspaper.R;

public class LiveScoreNewsFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private LiveScoreNewsFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View backView;

  @UiThread
  public LiveScoreNewsFragment_ViewBinding(final LiveScoreNewsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the layout lacks the id or holds a different view type
    // there.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
    backView = view;
    // Repeat taps arriving before the first is handled are dropped, so onBack runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveScoreNewsFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mPager = null;
    target.toolbar = null;

    // Detaching the listener drops the view's reference to the fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
