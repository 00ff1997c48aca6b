package c.c.a.a.k;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

/**
 * Stand-in for ExoMedia 4's {@code listener.OnPreparedListener} under its obfuscated name (ExoMedia
 * is not served here). The app uses both names for the one listener, so this one only extends the
 * real-named stand-in: onPrepared is {@code b()}, and VideoView.setOnPreparedListener takes either.
 */
public interface d_2 extends OnPreparedListener {
}
