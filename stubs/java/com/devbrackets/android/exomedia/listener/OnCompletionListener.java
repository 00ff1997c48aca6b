package com.devbrackets.android.exomedia.listener;

/**
 * Stand-in for ExoMedia 4's {@code listener.OnCompletionListener} (ExoMedia is not served here),
 * with onCompletion under the name the app's implementations use, {@code E()}.
 * {@code c.c.a.a.k.b_2} is the same listener under its obfuscated name.
 */
public interface OnCompletionListener {

    /** onCompletion: the media played to its end. */
    void E();
}
