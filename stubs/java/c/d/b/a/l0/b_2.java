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
 * Stand-in for the static companion that desugaring makes of ExoPlayer 2's AnalyticsListener
 * default methods ({@code AnalyticsListener$-CC}), under its obfuscated name (ExoPlayer is not
 * served here). Each method is the body of one default callback of {@link c_2}: empty, as in the
 * real listener. Only the overloads the app calls.
 */
public final class b_2 {

    private b_2() {
    }

    public static void a(c_2 listener, c_2.a_2 eventTime) {
    }

    public static void a(c_2 listener, c_2.a_2 eventTime, float value) {
    }

    public static void a(c_2 listener, c_2.a_2 eventTime, int value) {
    }

    public static void a(c_2 listener, c_2.a_2 eventTime, int first, int second) {
    }

    public static void a(c_2 listener, c_2.a_2 eventTime, int first, int second, int third, float ratio) {
    }

    public static void a(c_2 listener, c_2.a_2 eventTime, int value, long first) {
    }

    public static void a(c_2 listener, c_2.a_2 eventTime, int value, long first, long second) {
    }

    public static void a(c_2 listener, c_2.a_2 eventTime, int value, d_2 counters) {
    }

    public static void a(c_2 listener, c_2.a_2 eventTime, int value, p format) {
    }

    public static void a(c_2 listener, c_2.a_2 eventTime, int value, String name, long first) {
    }

    public static void a(c_2 listener, c_2.a_2 eventTime, Surface surface) {
    }

    public static void a(c_2 listener, c_2.a_2 eventTime, j_2 error) {
    }

    public static void a(c_2 listener, c_2.a_2 eventTime, c.d.b.a.r0.a_2 metadata) {
    }

    public static void a(c_2 listener, c_2.a_2 eventTime, b0.b_2 loadEventInfo, b0.c_2 mediaLoadData) {
    }

    public static void a(c_2 listener, c_2.a_2 eventTime, b0.b_2 loadEventInfo, b0.c_2 mediaLoadData,
            IOException error, boolean wasCanceled) {
    }

    public static void a(c_2 listener, c_2.a_2 eventTime, b0.c_2 mediaLoadData) {
    }

    public static void a(c_2 listener, c_2.a_2 eventTime, j0 trackGroups, h_2 trackSelections) {
    }

    public static void a(c_2 listener, c_2.a_2 eventTime, y playbackParameters) {
    }

    public static void a(c_2 listener, c_2.a_2 eventTime, Exception error) {
    }

    public static void a(c_2 listener, c_2.a_2 eventTime, boolean flag) {
    }

    public static void b(c_2 listener, c_2.a_2 eventTime) {
    }

    public static void b(c_2 listener, c_2.a_2 eventTime, int value) {
    }

    public static void b(c_2 listener, c_2.a_2 eventTime, int value, long first, long second) {
    }

    public static void b(c_2 listener, c_2.a_2 eventTime, int value, d_2 counters) {
    }

    public static void b(c_2 listener, c_2.a_2 eventTime, b0.b_2 loadEventInfo, b0.c_2 mediaLoadData) {
    }

    public static void b(c_2 listener, c_2.a_2 eventTime, b0.c_2 mediaLoadData) {
    }

    public static void b(c_2 listener, c_2.a_2 eventTime, boolean flag) {
    }

    public static void c(c_2 listener, c_2.a_2 eventTime) {
    }

    public static void c(c_2 listener, c_2.a_2 eventTime, int value) {
    }

    public static void c(c_2 listener, c_2.a_2 eventTime, b0.b_2 loadEventInfo, b0.c_2 mediaLoadData) {
    }

    public static void d(c_2 listener, c_2.a_2 eventTime) {
    }

    public static void d(c_2 listener, c_2.a_2 eventTime, int value) {
    }

    public static void e(c_2 listener, c_2.a_2 eventTime) {
    }

    public static void f(c_2 listener, c_2.a_2 eventTime) {
    }

    public static void g(c_2 listener, c_2.a_2 eventTime) {
    }

    public static void h(c_2 listener, c_2.a_2 eventTime) {
    }

    public static void i(c_2 listener, c_2.a_2 eventTime) {
    }
}
