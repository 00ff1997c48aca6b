/*
 * Writes debug, info, warn and error lines to logcat under one tag, and drops every call while
 * DEBUG is false. The many short names are aliases that fall through to log(String) or
 * log(Throwable).
 */
package common.utils;

import android.util.Log;

/**
 * The app's log helper. Every level writes to logcat under one tag while DEBUG is on.
 */
public class Logger {
    private static final String TAG = "News";

    /**
     * Public and not final, so any code can switch all logging off at run time; it is read again
     * on every call.
     */
    public static boolean DEBUG = true;

    public static void log(String message) {
        if (DEBUG) Log.d(TAG, message);
    }

    public static void log(Throwable throwable) {
        if (DEBUG) Log.e(TAG, Log.getStackTraceString(throwable));
    }

    public static void logError(String message) {
        // String.valueOf turns a null message into the text "null" instead of passing null on to
        // Log.e.
        if (DEBUG) Log.e(TAG, String.valueOf(message));
    }

    public static void d(String message) {
        log(message);
    }

    public static void debug(String message) {
        log(message);
    }

    public static void info(String message) {
        if (DEBUG) Log.i(TAG, message);
    }

    public static void warn(String message) {
        if (DEBUG) Log.w(TAG, message);
    }

    public static void e(Throwable throwable) {
        log(throwable);
    }

    public static void error(Throwable throwable) {
        log(throwable);
    }

    public static void logException(Throwable throwable) {
        log(throwable);
    }
}
