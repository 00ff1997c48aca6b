/*
 * Connects LiveNewsHolder to its layout by filling all four view fields; unbind clears them again.
 */
package com.obralix.news.ui.utilities.livescore.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.newspaper.R;

public class LiveNewsHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind.
   */
  private LiveNewsHolder target;

  @UiThread
  public LiveNewsHolder_ViewBinding(LiveNewsHolder target, View source) {
    this.target = target;

    // Each lookup checks both presence and type, so the row layout must contain all four ids with
    // these view types.
    target.mIvNational = Utils.findRequiredViewAsType(source, R.id.iv_national, "field 'mIvNational'", ImageView.class);
    target.mTvNational = Utils.findRequiredViewAsType(source, R.id.tv_national, "field 'mTvNational'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mRvLiveScore = Utils.findRequiredViewAsType(source, R.id.rv_live_score, "field 'mRvLiveScore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveNewsHolder target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears only the four fields; the holder's adapter and match list are left unchanged.
    target.mIvNational = null;
    target.mTvNational = null;
    target.mTvDate = null;
    target.mRvLiveScore = null;
  }
}
