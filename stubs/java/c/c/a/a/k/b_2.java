package c.c.a.a.k;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;

/**
 * Stand-in for ExoMedia 4's {@code listener.OnCompletionListener} under its obfuscated name
 * (ExoMedia is not served here). The app uses both names for the one listener, so this one only
 * extends the real-named stand-in: onCompletion is {@code E()}, and
 * VideoView.setOnCompletionListener takes either.
 */
public interface b_2 extends OnCompletionListener {
}
