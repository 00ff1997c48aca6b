/*
 * Connects ItemMathNewsHolder to its row layout by filling all seven view fields; unbind clears
 * them again. There are no click listeners.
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

public class ItemMathNewsHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private ItemMathNewsHolder target;

  /**
   * Every lookup is required, so a row layout missing any of the seven ids fails here.
   */
  @UiThread
  public ItemMathNewsHolder_ViewBinding(ItemMathNewsHolder target, View source) {
    this.target = target;

    // Each lookup also checks the view type, so e.g. a non-TextView under tv_time fails here too.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTeamOne = Utils.findRequiredViewAsType(source, R.id.tv_team_one, "field 'mTvTeamOne'", TextView.class);
    target.mTvTeamTwo = Utils.findRequiredViewAsType(source, R.id.tv_team_two, "field 'mTvTeamTwo'", TextView.class);
    target.mTvResultTeamOne = Utils.findRequiredViewAsType(source, R.id.tv_result_team_one, "field 'mTvResultTeamOne'", TextView.class);
    target.mTvResultTeamTwo = Utils.findRequiredViewAsType(source, R.id.tv_result_team_two, "field 'mTvResultTeamTwo'", TextView.class);
    target.mIvTeamOne = Utils.findRequiredViewAsType(source, R.id.iv_team_one, "field 'mIvTeamOne'", ImageView.class);
    target.mIvTeamTwo = Utils.findRequiredViewAsType(source, R.id.iv_team_two, "field 'mIvTeamTwo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemMathNewsHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.mTvTime = null;
    target.mTvTeamOne = null;
    target.mTvTeamTwo = null;
    target.mTvResultTeamOne = null;
    target.mTvResultTeamTwo = null;
    target.mIvTeamOne = null;
    target.mIvTeamTwo = null;
  }
}
