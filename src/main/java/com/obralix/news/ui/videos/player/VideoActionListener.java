/*
 * Callback that each video row receives on bind, reporting a tapped view and its position.
 */
package com.obralix.news.ui.videos.player;

import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;

public interface VideoActionListener {
    void onVideoAction(PlayerView playerView, View view, int position);
}
