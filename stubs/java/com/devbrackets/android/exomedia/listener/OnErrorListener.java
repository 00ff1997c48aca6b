package com.devbrackets.android.exomedia.listener;

/**
 * Stand-in for ExoMedia 4's {@code listener.OnErrorListener} (ExoMedia is not served here).
 */
public interface OnErrorListener {

    /** Playback failed; true when the error was handled. */
    boolean onError(Exception error);
}
