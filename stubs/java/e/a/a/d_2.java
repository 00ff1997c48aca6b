package e.a.a;

import android.view.View;

import im.ene.toro.widget.Container;

/**
 * Stand-in for Toro's {@code ToroPlayer} under its obfuscated name (Toro is not served here): what
 * a row holder implements so that {@link Container} can play it. The members are the ones the app's
 * holders implement, under the names they use; {@code start()}, {@code stop()} and
 * {@code isInitialized()} are this app's names (Toro has play(), pause() and no isInitialized).
 * Nested: {@link b_2} (ToroPlayer.EventListener) and {@link a_2} (ToroPlayer.OnErrorListener).
 */
public interface d_2 {

    /** getPlayerView: the view that shows the video (a PlayerView). */
    View d();

    /** getCurrentPlaybackInfo: never null. */
    e.a.a.h.a_2 f();

    /** initialize: called by the Container before it plays this player. */
    void a(Container container, e.a.a.h.a_2 playbackInfo);

    /** play. */
    void start();

    /** pause. */
    void stop();

    /** isPlaying. */
    boolean c();

    /** wantsToPlay: whether it may be chosen now (usually: enough of it is visible). */
    boolean e();

    /** release: frees the player; the Container calls it when the row leaves the window. */
    void a();

    /** getPlayerOrder: the adapter position. */
    int g();

    /** Whether a player (helper) exists for this holder. */
    boolean isInitialized();

    /**
     * ToroPlayer.EventListener: {@code a()} paused, {@code b()} first frame rendered, {@code c()}
     * playing, {@code d()} buffering, {@code e()} completed.
     */
    interface b_2 {
        void a();

        void b();

        void c();

        void d();

        void e();
    }

    /** ToroPlayer.OnErrorListener. */
    interface a_2 {
        void a(Exception error);
    }
}
