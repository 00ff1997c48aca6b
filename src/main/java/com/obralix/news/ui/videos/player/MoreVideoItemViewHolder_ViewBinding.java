/*
 * Connects a MoreVideoItemViewHolder to the views of one inflated video row. The constructor looks
 * up twelve child views by resource id and stores them in the holder's fields. unbind() clears
 * those same fields and drops the link to the holder. Construction must come first, and unbind
 * works only once.
 */
package com.obralix.news.ui.videos.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.obralix.newspaper.R;

public class MoreVideoItemViewHolder_ViewBinding implements Unbinder {
  private MoreVideoItemViewHolder target;

  /**
   * Every lookup here is required. A missing id makes Butterknife throw, with the quoted field
   * name in the message, and the typed lookups also check the view's class. A layout that lacks
   * any of these ids therefore fails here, not later with a null field.
   */
  public MoreVideoItemViewHolder_ViewBinding(MoreVideoItemViewHolder target, View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'cover'", AppCompatImageView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'playerView'", PlayerView.class);
    target.overLay = Utils.findRequiredView(source, R.id.over_lay, "field 'overLay'");
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'description'", TextView.class);
    target.fullscreen = Utils.findRequiredViewAsType(source, R.id.exo_fullscreen_button, "field 'fullscreen'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.player_action_share, "field 'share'", ImageView.class);
    target.ivReview = Utils.findRequiredViewAsType(source, R.id.iv_play_review, "field 'ivReview'", ImageView.class);
    target.volumeOff = Utils.findRequiredView(source, R.id.exo_volume_off, "field 'volumeOff'");
    target.volumeUp = Utils.findRequiredView(source, R.id.exo_volume_up, "field 'volumeUp'");
    target.videoStatus = Utils.findRequiredViewAsType(source, R.id.video_error, "field 'videoStatus'", TextView.class);
    target.videoLoading = Utils.findRequiredViewAsType(source, R.id.video_loading, "field 'videoLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared. A
    // second call then finds null and throws instead of clearing twice.
    MoreVideoItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.playerView = null;
    target.overLay = null;
    target.title = null;
    target.description = null;
    target.fullscreen = null;
    target.share = null;
    target.ivReview = null;
    target.volumeOff = null;
    target.volumeUp = null;
    target.videoStatus = null;
    target.videoLoading = null;
  }
}
