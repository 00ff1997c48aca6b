package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2's {@code Player} interface (ExoPlayer is not served here). Only what the
 * app calls: the playback-state constants and, under the names the app uses, setPlayWhenReady
 * ({@code c(boolean)}), seekTo ({@code a(long)}) and getPlaybackState ({@code m()}).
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

    /** setPlayWhenReady. */
    void c(boolean playWhenReady);

    /** seekTo, in milliseconds. */
    void a(long positionMs);

    /** getPlaybackState: one of the STATE_ constants. */
    int m();

    /** What a player reports, always on the main thread. */
    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onRenderedFirstFrame() {
        }

        default void onPlayerError(Exception error) {
        }
    }
}
