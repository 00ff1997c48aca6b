/*
 * Connects ItemUpcomingNewsHolder to its row layout by filling all six view fields; unbind clears
 * them again.
 */
package com.obralix.news.ui.utilities.livescore.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.newspaper.R;

public class ItemUpcomingNewsHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ItemUpcomingNewsHolder target;

  @UiThread
  public ItemUpcomingNewsHolder_ViewBinding(ItemUpcomingNewsHolder target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is missing or holds a different view type.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvTeamOne = Utils.findRequiredViewAsType(source, R.id.tv_team_one, "field 'mTvTeamOne'", TextView.class);
    target.mTvTeamTwo = Utils.findRequiredViewAsType(source, R.id.tv_team_two, "field 'mTvTeamTwo'", TextView.class);
    target.mIvTeamOne = Utils.findRequiredViewAsType(source, R.id.iv_team_one, "field 'mIvTeamOne'", ImageView.class);
    target.mIvTeamTwo = Utils.findRequiredViewAsType(source, R.id.iv_team_two, "field 'mIvTeamTwo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemUpcomingNewsHolder target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set by the constructor.
    target.mTvTime = null;
    target.mTvDate = null;
    target.mTvTeamOne = null;
    target.mTvTeamTwo = null;
    target.mIvTeamOne = null;
    target.mIvTeamTwo = null;
  }
}
