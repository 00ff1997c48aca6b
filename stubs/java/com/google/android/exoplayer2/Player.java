package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2's {@code Player} interface (ExoPlayer is not served here). Only what the
 * app calls: the playback-state constants, setPlayWhenReady, seekTo and getPlaybackState.
 * {@link EventListener} is what {@link SimpleExoPlayer} reports to (the Toro helper and ExoMedia's
 * VideoView listen to it; the app itself never names it).
 */
public interface Player {

    /** No media, or playback stopped or failed. */
    int STATE_IDLE = 1;
    /** Media set, not ready to play yet. */
    int STATE_BUFFERING = 2;
    /** Ready: plays while playWhenReady is true. */
    int STATE_READY = 3;
    /** The media played to its end. */
    int STATE_ENDED = 4;

    void setPlayWhenReady(boolean playWhenReady);

    /** In milliseconds. */
    void seekTo(long positionMs);

    /** One of the STATE_ constants. */
    int getPlaybackState();

    /** What a player reports, always on the main thread. */
    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onRenderedFirstFrame() {
        }

        /**
         * Any Exception here, whereas ExoPlayer 2's EventListener.onPlayerError takes an
         * ExoPlaybackException.
         */
        default void onPlayerError(Exception error) {
        }
    }
}
