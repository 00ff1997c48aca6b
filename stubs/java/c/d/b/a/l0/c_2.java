package c.d.b.a.l0;

import android.view.Surface;

import c.d.b.a.j_2;
import c.d.b.a.n0.d_2;
import c.d.b.a.p;
import c.d.b.a.t0.b0;
import c.d.b.a.t0.j0;
import c.d.b.a.v0.h_2;
import c.d.b.a.y;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 2's {@code analytics.AnalyticsListener} under its obfuscated name
 * (ExoPlayer is not served here). Every callback is a default method that does nothing, as in the
 * real interface, so an anonymous listener overrides only what it needs; the app's overrides fix the
 * shapes. ExoMedia's VideoView calls {@link #a(a_2, boolean, int)} (onPlayerStateChanged) on every
 * playback-state change; nothing calls the others. {@link a_2} is EventTime.
 */
public interface c_2 {

    default void a(a_2 eventTime) {
    }

    default void a(a_2 eventTime, float value) {
    }

    default void a(a_2 eventTime, int value) {
    }

    default void a(a_2 eventTime, int first, int second) {
    }

    default void a(a_2 eventTime, int first, int second, int third, float ratio) {
    }

    default void a(a_2 eventTime, int value, long first) {
    }

    default void a(a_2 eventTime, int value, long first, long second) {
    }

    default void a(a_2 eventTime, int value, d_2 counters) {
    }

    default void a(a_2 eventTime, int value, p format) {
    }

    default void a(a_2 eventTime, int value, String name, long first) {
    }

    default void a(a_2 eventTime, Surface surface) {
    }

    default void a(a_2 eventTime, j_2 error) {
    }

    default void a(a_2 eventTime, c.d.b.a.r0.a_2 metadata) {
    }

    default void a(a_2 eventTime, b0.b_2 loadEventInfo, b0.c_2 mediaLoadData) {
    }

    default void a(a_2 eventTime, b0.b_2 loadEventInfo, b0.c_2 mediaLoadData, IOException error, boolean wasCanceled) {
    }

    default void a(a_2 eventTime, b0.c_2 mediaLoadData) {
    }

    default void a(a_2 eventTime, j0 trackGroups, h_2 trackSelections) {
    }

    default void a(a_2 eventTime, y playbackParameters) {
    }

    default void a(a_2 eventTime, Exception error) {
    }

    default void a(a_2 eventTime, boolean flag) {
    }

    /** onPlayerStateChanged. */
    default void a(a_2 eventTime, boolean playWhenReady, int playbackState) {
    }

    default void b(a_2 eventTime) {
    }

    default void b(a_2 eventTime, int value) {
    }

    default void b(a_2 eventTime, int value, long first, long second) {
    }

    default void b(a_2 eventTime, int value, d_2 counters) {
    }

    default void b(a_2 eventTime, b0.b_2 loadEventInfo, b0.c_2 mediaLoadData) {
    }

    default void b(a_2 eventTime, b0.c_2 mediaLoadData) {
    }

    default void b(a_2 eventTime, boolean flag) {
    }

    default void c(a_2 eventTime) {
    }

    default void c(a_2 eventTime, int value) {
    }

    default void c(a_2 eventTime, b0.b_2 loadEventInfo, b0.c_2 mediaLoadData) {
    }

    default void d(a_2 eventTime) {
    }

    default void d(a_2 eventTime, int value) {
    }

    default void e(a_2 eventTime) {
    }

    default void f(a_2 eventTime) {
    }

    default void g(a_2 eventTime) {
    }

    default void h(a_2 eventTime) {
    }

    default void i(a_2 eventTime) {
    }

    /** EventTime: when an event happened, the clock time and the playback position then. */
    final class a_2 {
        public final long realtimeMs;
        public final long currentPlaybackPositionMs;

        public a_2(long realtimeMs, long currentPlaybackPositionMs) {
            this.realtimeMs = realtimeMs;
            this.currentPlaybackPositionMs = currentPlaybackPositionMs;
        }
    }
}
