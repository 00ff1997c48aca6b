/*
 * Looks up the twelve annotated views of a NetNewsVideoItemViewHolder in a row view and assigns
 * them to its fields, and unbind sets those same fields back to null. Each lookup is a required
 * one, so a view missing from the layout stops the binding with an error that names the field.
 */
package com.obralix.news.ui.search.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.obralix.newspaper.R;

public class NetNewsVideoItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private NetNewsVideoItemViewHolder target;

  public NetNewsVideoItemViewHolder_ViewBinding(NetNewsVideoItemViewHolder target, View source) {
    this.target = target;

    // The description argument, such as "field 'cover'", names the field in the error reported
    // when the id is missing or has another type.
    target.cover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'cover'", AppCompatImageView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'playerView'", PlayerView.class);
    target.overLay = Utils.findRequiredView(source, R.id.over_lay, "field 'overLay'");
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'description'", TextView.class);
    target.ivReview = Utils.findRequiredViewAsType(source, R.id.iv_play_review, "field 'ivReview'", ImageView.class);
    target.fullscreen = Utils.findRequiredViewAsType(source, R.id.exo_fullscreen_button, "field 'fullscreen'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.player_action_share, "field 'share'", ImageView.class);
    // These two views and the overlay are bound as plain View, with no cast.
    target.volumeOff = Utils.findRequiredView(source, R.id.exo_volume_off, "field 'volumeOff'");
    target.volumeUp = Utils.findRequiredView(source, R.id.exo_volume_up, "field 'volumeUp'");
    target.videoStatus = Utils.findRequiredViewAsType(source, R.id.video_error, "field 'videoStatus'", TextView.class);
    target.videoLoading = Utils.findRequiredViewAsType(source, R.id.video_loading, "field 'videoLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NetNewsVideoItemViewHolder target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so an unbind that fails partway still cannot be
    // repeated.
    this.target = null;

    target.cover = null;
    target.playerView = null;
    target.overLay = null;
    target.title = null;
    target.description = null;
    target.ivReview = null;
    target.fullscreen = null;
    target.share = null;
    target.volumeOff = null;
    target.volumeUp = null;
    target.videoStatus = null;
    target.videoLoading = null;
  }
}
