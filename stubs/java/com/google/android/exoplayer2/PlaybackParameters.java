package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2's {@code PlaybackParameters} (ExoPlayer is not served here). The app
 * only names it as a parameter type of the AnalyticsListener callbacks it overrides
 * ({@code analytics.AnalyticsListener}); nothing creates one.
 */
public final class PlaybackParameters {
}
