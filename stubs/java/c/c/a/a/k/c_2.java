package c.c.a.a.k;

/**
 * Stand-in for ExoMedia 4's {@code listener.OnErrorListener} under its obfuscated name (ExoMedia is
 * not served here), with onError under the name the app's implementations use, {@code a(Exception)}.
 */
public interface c_2 {

    /** onError: playback failed; true when the error was handled. */
    boolean a(Exception error);
}
