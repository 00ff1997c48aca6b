/*
 * Eight playback callbacks, each given the ToroPlayer concerned. The adapter hands one instance to
 * every video row it creates, and the player screen supplies an anonymous implementation.
 */
package com.obralix.news.ui.videos.player;

import im.ene.toro.ToroPlayer;

public abstract class VideoPlayerListener {

    public abstract void onPlayerAttached(ToroPlayer playable);

    public abstract void onPlayerDetached(ToroPlayer playable);

    public abstract void onPlayerReady(ToroPlayer playable);

    public abstract void onPlayerStateChanged(ToroPlayer playable);

    public abstract void onPlayerPrepared(ToroPlayer playable);

    public abstract void onPlaybackCompleted(ToroPlayer playable);

    public abstract void onPlayerBuffering(ToroPlayer playable);

    public abstract void onPlaybackError(ToroPlayer playable);
}
