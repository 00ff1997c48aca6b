/*
 * Fills an UpcomingNewsHolder's three view fields with views looked up by id under the given root
 * view, and clears them again on unbind. findRequiredViewAsType fails when an id is absent or the
 * view has another type. Unbind may run once only: a second call finds target null and throws
 * IllegalStateException.
 */
package com.obralix.news.ui.utilities.livescore.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.newspaper.R;

public class UpcomingNewsHolder_ViewBinding implements Unbinder {
  private UpcomingNewsHolder target;

  @UiThread
  public UpcomingNewsHolder_ViewBinding(UpcomingNewsHolder target, View source) {
    this.target = target;

    target.mIvNational = Utils.findRequiredViewAsType(source, R.id.iv_national, "field 'mIvNational'", ImageView.class);
    target.mTvNational = Utils.findRequiredViewAsType(source, R.id.tv_national, "field 'mTvNational'", TextView.class);
    target.mRvLiveScore = Utils.findRequiredViewAsType(source, R.id.rv_live_score, "field 'mRvLiveScore'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UpcomingNewsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail fast.
    this.target = null;

    target.mIvNational = null;
    target.mTvNational = null;
    target.mRvLiveScore = null;
  }
}
