package im.ene.toro;

import android.view.View;

import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

/**
 * Stand-in for Toro's {@code ToroPlayer} (Toro is not served here): what a row holder implements so
 * that {@link Container} can play it. The members are the ones the app's holders implement;
 * {@code start()}, {@code stop()} and {@code isInitialized()} are this app's names (Toro has
 * play(), pause() and no isInitialized). Nested: {@link EventListener} and {@link OnErrorListener}.
 */
public interface ToroPlayer {

    /** The view that shows the video (a PlayerView). */
    View getPlayerView();

    /** Never null. */
    PlaybackInfo getCurrentPlaybackInfo();

    /** Called by the Container before it plays this player. */
    void initialize(Container container, PlaybackInfo playbackInfo);

    /** play. */
    void start();

    /** pause. */
    void stop();

    boolean isPlaying();

    /** Whether it may be chosen now (usually: enough of it is visible). */
    boolean wantsToPlay();

    /** Frees the player; the Container calls it when the row leaves the window. */
    void release();

    /** The adapter position. */
    int getPlayerOrder();

    /** Whether a player (helper) exists for this holder. */
    boolean isInitialized();

    interface EventListener {
        void onPaused();

        void onFirstFrameRendered();

        void onPlaying();

        void onBuffering();

        void onCompleted();
    }

    interface OnErrorListener {
        void onError(Exception error);
    }
}
