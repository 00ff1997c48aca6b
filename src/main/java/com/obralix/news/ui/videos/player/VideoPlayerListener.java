package com.obralix.news.ui.videos.player;

import e.a.a.d_2;

/**
 * Playback callbacks passed to each video row's holder. The activity acts only on completion,
 * detach and prepare.
 */
public abstract class VideoPlayerListener {

    public abstract void onPlayerAttached(d_2 playable);

    public abstract void onPlayerDetached(d_2 playable);

    public abstract void onPlayerReady(d_2 playable);

    public abstract void onPlayerStateChanged(d_2 playable);

    public abstract void onPlayerPrepared(d_2 playable);

    public abstract void onPlaybackCompleted(d_2 playable);

    public abstract void onPlayerBuffering(d_2 playable);

    public abstract void onPlaybackError(d_2 playable);
}
