package com.google.android.exoplayer2.analytics;

import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 2's {@code analytics.AnalyticsListener} (ExoPlayer is not served here).
 * Every callback is a default method that does nothing, as in the real interface, so an anonymous
 * listener overrides only what it needs; the app's overrides fix the shapes. ExoMedia's VideoView
 * calls {@link #onPlayerStateChanged} on every playback-state change; nothing calls the others.
 * The callbacks whose real name their shape does not tell (several real ones share it) keep their
 * obfuscated names {@code a} to {@code i}: those with only an EventTime (onSeekStarted,
 * onSeekProcessed, onMediaPeriodCreated, ...), with an int (onTimelineChanged,
 * onPositionDiscontinuity, onRepeatModeChanged, onAudioSessionId), with an int and two longs
 * (onBandwidthEstimate, onAudioUnderrun), with DecoderCounters (onDecoderEnabled/Disabled), with
 * LoadEventInfo and MediaLoadData (onLoadStarted/Completed/Canceled), with MediaLoadData
 * (onDownstreamFormatChanged, onUpstreamDiscarded) and with a boolean (onShuffleModeChanged,
 * onLoadingChanged).
 */
public interface AnalyticsListener {

    default void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {
    }

    default void a(EventTime eventTime) {
    }

    default void onVolumeChanged(EventTime eventTime, float volume) {
    }

    default void a(EventTime eventTime, int value) {
    }

    default void onSurfaceSizeChanged(EventTime eventTime, int width, int height) {
    }

    default void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees,
            float pixelWidthHeightRatio) {
    }

    default void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
    }

    default void a(EventTime eventTime, int value, long first, long second) {
    }

    default void a(EventTime eventTime, int value, DecoderCounters counters) {
    }

    default void onDecoderInputFormatChanged(EventTime eventTime, int trackType, Format format) {
    }

    default void onDecoderInitialized(EventTime eventTime, int trackType, String decoderName,
            long initializationDurationMs) {
    }

    default void onRenderedFirstFrame(EventTime eventTime, Surface surface) {
    }

    default void onPlayerError(EventTime eventTime, ExoPlaybackException error) {
    }

    default void onMetadata(EventTime eventTime, Metadata metadata) {
    }

    default void a(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo,
            MediaSourceEventListener.MediaLoadData mediaLoadData) {
    }

    default void onLoadError(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo,
            MediaSourceEventListener.MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
    }

    default void a(EventTime eventTime, MediaSourceEventListener.MediaLoadData mediaLoadData) {
    }

    default void onTracksChanged(EventTime eventTime, TrackGroupArray trackGroups,
            TrackSelectionArray trackSelections) {
    }

    default void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
    }

    default void onDrmSessionManagerError(EventTime eventTime, Exception error) {
    }

    default void a(EventTime eventTime, boolean flag) {
    }

    default void b(EventTime eventTime) {
    }

    default void b(EventTime eventTime, int value) {
    }

    default void b(EventTime eventTime, int value, long first, long second) {
    }

    default void b(EventTime eventTime, int value, DecoderCounters counters) {
    }

    default void b(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo,
            MediaSourceEventListener.MediaLoadData mediaLoadData) {
    }

    default void b(EventTime eventTime, MediaSourceEventListener.MediaLoadData mediaLoadData) {
    }

    default void b(EventTime eventTime, boolean flag) {
    }

    default void c(EventTime eventTime) {
    }

    default void c(EventTime eventTime, int value) {
    }

    default void c(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo,
            MediaSourceEventListener.MediaLoadData mediaLoadData) {
    }

    default void d(EventTime eventTime) {
    }

    default void d(EventTime eventTime, int value) {
    }

    default void e(EventTime eventTime) {
    }

    default void f(EventTime eventTime) {
    }

    default void g(EventTime eventTime) {
    }

    default void h(EventTime eventTime) {
    }

    default void i(EventTime eventTime) {
    }

    /** When an event happened: the clock time and the playback position then. */
    final class EventTime {
        /**
         * Only two fields here, unlike ExoPlayer's EventTime, which also carries the timeline,
         * window index, media period, event position and buffered duration, and has a longer
         * constructor.
         */
        public final long realtimeMs;
        public final long currentPlaybackPositionMs;

        public EventTime(long realtimeMs, long currentPlaybackPositionMs) {
            this.realtimeMs = realtimeMs;
            this.currentPlaybackPositionMs = currentPlaybackPositionMs;
        }
    }
}
