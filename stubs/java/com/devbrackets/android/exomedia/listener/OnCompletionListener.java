package com.devbrackets.android.exomedia.listener;

/**
 * Stand-in for ExoMedia 4's {@code listener.OnCompletionListener} (ExoMedia is not served here).
 */
public interface OnCompletionListener {

    /** The media played to its end. */
    void onCompletion();
}
