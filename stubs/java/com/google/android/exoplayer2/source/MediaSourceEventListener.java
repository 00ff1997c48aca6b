package com.google.android.exoplayer2.source;

/**
 * Stand-in for ExoPlayer 2's {@code source.MediaSourceEventListener} (ExoPlayer is not served
 * here), with its nested LoadEventInfo and MediaLoadData. The app only names them as parameter
 * types of the AnalyticsListener callbacks it overrides ({@code analytics.AnalyticsListener});
 * nothing creates one.
 */
public interface MediaSourceEventListener {

    /**
     * No fields here, unlike ExoPlayer's load info.
     */
    final class LoadEventInfo {
    }

    final class MediaLoadData {
    }
}
