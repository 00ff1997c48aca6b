package com.google.android.exoplayer2.analytics;

/**
 * Stand-in for ExoPlayer 2's {@code analytics.AnalyticsListener} under its real name (ExoPlayer is
 * not served here; {@code c.d.b.a.l0.c_2} is the same listener under its obfuscated name). Only the
 * callback the app overrides, as a default method like all of the real ones. ExoMedia's VideoView
 * calls it on every playback-state change.
 */
public interface AnalyticsListener {

    default void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {
    }

    /** When an event happened: the clock time and the playback position then. */
    final class EventTime {
        public final long realtimeMs;
        public final long currentPlaybackPositionMs;

        public EventTime(long realtimeMs, long currentPlaybackPositionMs) {
            this.realtimeMs = realtimeMs;
            this.currentPlaybackPositionMs = currentPlaybackPositionMs;
        }
    }
}
