/*
 * Keeps the state a player reports without decoding anything, unlike ExoPlayer: prepare takes a
 * Uri rather than a MediaSource, no media has a duration, the position follows the system clock
 * while ready and playing, and end and fail are extra calls that drive STATE_ENDED and errors by
 * hand.
 */
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for ExoPlayer 2's SimpleExoPlayer (ExoPlayer is not served here). The app never names
 * it: the Toro helper ({@code im.ene.toro.exoplayer.ExoPlayerViewHelper}) and ExoMedia's
 * VideoView create one, and {@code PlayerView.getPlayer()} hands it out as a {@link Player}.
 *
 * <p>It decodes nothing; it keeps the state a player reports (media, playWhenReady, position,
 * volume, playback state) and tells its listeners of every change on the main thread, posted as a
 * real player does:
 * <ul>
 * <li>{@link #prepare(Uri)}: STATE_BUFFERING at once, STATE_READY on the next main-loop turn, with
 * the first frame reported right after. A null or empty URI, or one without a scheme, fails
 * instead (as {@link #fail(Exception)}).</li>
 * <li>{@link #setPlayWhenReady(boolean)}: reported as (playWhenReady, state) when it changes;
 * while READY the position advances with the clock only when playWhenReady is true.</li>
 * <li>{@link #seekTo(long)}: moves the position; from STATE_ENDED it is READY again.</li>
 * <li>{@link #end()}: the media played to its end, STATE_ENDED (no media has a known duration, so
 * nothing ends by itself). {@link #fail(Exception)}: STATE_IDLE, then onPlayerError.</li>
 * <li>{@link #stop()}: STATE_IDLE. {@link #release()}: the player is dropped and reports nothing
 * more.</li>
 * </ul>
 */
public class SimpleExoPlayer implements Player {

    /**
     * Reports always go to the main looper here, whereas ExoPlayer calls listeners on the looper
     * of the thread that built the player.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private Uri mediaUri;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    /** Position up to clockStartMs; the time since is added while playing. */
    private long positionMs;
    private long clockStartMs = -1;
    private float volume = 1f;
    private boolean released;
    /** Bumped by each prepare, stop and failure, so a pending "ready" of older media is dropped. */
    private int preparation;

    public void addListener(EventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    /** Sets the media and starts preparing it from position 0. */
    public void prepare(final Uri uri) {
        if (released) {
            return;
        }
        mediaUri = uri;
        positionMs = 0;
        final int generation = ++preparation;
        setState(STATE_BUFFERING);
        handler.post(() -> {
            if (released || generation != preparation || playbackState != STATE_BUFFERING) {
                return;
            }
            if (uri == null || uri.toString().isEmpty() || uri.getScheme() == null) {
                fail(new IOException("Cannot play " + uri));
                return;
            }
            setState(STATE_READY);
            post(EventListener::onRenderedFirstFrame);
        });
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        holdPosition();
        this.playWhenReady = playWhenReady;
        runClock();
        reportState();
    }

    @Override
    public void seekTo(long positionMs) {
        if (released) {
            return;
        }
        holdPosition();
        this.positionMs = Math.max(0, positionMs);
        if (playbackState == STATE_ENDED) {
            setState(STATE_READY);
        } else {
            runClock();
        }
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public long getCurrentPosition() {
        return clockStartMs >= 0 ? positionMs + SystemClock.elapsedRealtime() - clockStartMs : positionMs;
    }

    public Uri getMediaUri() {
        return mediaUri;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    /** The media played to its end: STATE_ENDED. Does nothing unless buffering or ready. */
    public void end() {
        if (released || (playbackState != STATE_READY && playbackState != STATE_BUFFERING)) {
            return;
        }
        setState(STATE_ENDED);
    }

    /** Playback failed: STATE_IDLE, then onPlayerError(error). */
    public void fail(final Exception error) {
        if (released) {
            return;
        }
        preparation++;
        setState(STATE_IDLE);
        post(listener -> listener.onPlayerError(error));
    }

    /** Stops playback: STATE_IDLE, the media and playWhenReady are kept. */
    public void stop() {
        if (released) {
            return;
        }
        preparation++;
        setState(STATE_IDLE);
    }

    /** Drops the player: pending reports are discarded and nothing is reported any more. */
    public void release() {
        holdPosition();
        released = true;
        playbackState = STATE_IDLE;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
    }

    private void setState(int state) {
        holdPosition();
        playbackState = state;
        runClock();
        reportState();
    }

    private void holdPosition() {
        if (clockStartMs >= 0) {
            positionMs += SystemClock.elapsedRealtime() - clockStartMs;
            clockStartMs = -1;
        }
    }

    private void runClock() {
        if (playWhenReady && playbackState == STATE_READY && clockStartMs < 0) {
            clockStartMs = SystemClock.elapsedRealtime();
        }
    }

    private void reportState() {
        final boolean reportedPlayWhenReady = playWhenReady;
        final int reportedState = playbackState;
        post(listener -> listener.onPlayerStateChanged(reportedPlayWhenReady, reportedState));
    }

    private void post(final Report report) {
        handler.post(() -> {
            for (EventListener listener : listeners) {
                report.to(listener);
            }
        });
    }

    private interface Report {
        void to(EventListener listener);
    }
}
