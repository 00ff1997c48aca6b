package com.obralix.news.util;

import android.os.SystemClock;

import common.utils.Logger;

/**
 * A single process-wide instance, so an allowed click anywhere starts the wait for every caller.
 * getInstance has no locking.
 */
public class ClickGuard {
    private static ClickGuard instance = null;

    private long lastClickTime = -1;

    private ClickGuard() {
    }

    public static ClickGuard getInstance() {
        if (instance == null) {
            instance = new ClickGuard();
        }
        return instance;
    }

    /**
     * Return true if click is allowed
     *
     * @return is allowed
     */
    public boolean isClickAllowed() {
        // elapsedRealtime ignores wall-clock changes. The initial -1 lets the first click through.
        // With an allowed click at 10000 and another try at 11500, the gap is 1500 < 2000, so it
        // is rejected. Rejected clicks leave lastClickTime unchanged.
        long time = SystemClock.elapsedRealtime();

        if (time - lastClickTime < 2000L) {
            Logger.log("Can not apply click!");
            return false;
        } else {
            // Normal behavior
            lastClickTime = time;
            Logger.log("Apply click!");
            return true;
        }
    }

    /**
     * Return true if click is allowed
     *
     * @param millisecond delay time in Millisecond
     * @return is allowed
     */
    public boolean isClickAllowed(long millisecond) {
        // A millisecond of 0 or less allows every click, since the elapsed time is never negative.
        long time = SystemClock.elapsedRealtime();

        if (time - lastClickTime < millisecond) {
            Logger.log("Can not apply click!");
            return false;
        } else {
            // Normal behavior
            lastClickTime = time;
            Logger.log("Apply click!");
            return true;
        }
    }

}
