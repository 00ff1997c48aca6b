package com.devbrackets.android.exomedia.listener;

/**
 * Stand-in for ExoMedia 4's {@code listener.OnPreparedListener} (ExoMedia is not served here).
 */
public interface OnPreparedListener {

    /** The media set with setVideoURI is ready to play. */
    void onPrepared();
}
