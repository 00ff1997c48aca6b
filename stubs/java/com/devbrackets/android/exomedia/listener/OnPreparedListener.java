package com.devbrackets.android.exomedia.listener;

/**
 * Stand-in for ExoMedia 4's {@code listener.OnPreparedListener} (ExoMedia is not served here), with
 * onPrepared under the name the app's implementations use, {@code b()}. {@code c.c.a.a.k.d_2} is
 * the same listener under its obfuscated name.
 */
public interface OnPreparedListener {

    /** onPrepared: the media set with setVideoURI is ready to play. */
    void b();
}
