package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import c.c.a.a.k.c_2;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

/**
 * Stand-in for ExoMedia 4's {@code ui.widget.VideoView} (ExoMedia is not served here): a black
 * FrameLayout that shows no picture, with the members the app calls, under its names:
 * {@code a()} isPlaying, {@code a(long)} seekTo, {@code c()} pause, {@code d()} stopPlayback,
 * {@code e()} reset, {@code f()} restart, {@code h()} start, {@code i()} release, plus the listener
 * setters, setVideoURI, setReleaseOnDetachFromWindow and getCurrentPosition.
 *
 * <p>How it behaves: it plays through an ExoPlayer stand-in ({@link SimpleExoPlayer}, see there).
 * setVideoURI prepares the media and reports onPrepared ({@code b()}) once it is ready; it does not
 * start by itself: {@code h()} or a tap on the view starts it (a tap while playing pauses). Every
 * playback-state change goes to the analytics listener; the end of the media (see
 * {@link #end()}) to onCompletion ({@code E()}); a failure (a URI without a scheme, or
 * {@link #fail(Exception)}) to onError ({@code a(Exception)}). {@code f()} (restart) plays again
 * from the start only after the media ended, as in ExoMedia. With release-on-detach (the default)
 * the player is released when the view leaves the window.
 */
public class VideoView extends FrameLayout {

    private SimpleExoPlayer player;
    private Uri videoUri;
    private boolean releaseOnDetach = true;
    private boolean preparedReported;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private c_2 errorListener;
    private AnalyticsListener analyticsListener;

    private final Player.EventListener bridge = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            long now = SystemClock.elapsedRealtime();
            long position = getCurrentPosition();
            if (analyticsListener != null) {
                analyticsListener.onPlayerStateChanged(new AnalyticsListener.EventTime(now, position),
                        playWhenReady, playbackState);
            }
            if (playbackState == Player.STATE_READY && !preparedReported) {
                preparedReported = true;
                if (preparedListener != null) {
                    preparedListener.b();
                }
            }
            if (playbackState == Player.STATE_ENDED && completionListener != null) {
                completionListener.E();
            }
        }

        @Override
        public void onPlayerError(Exception error) {
            if (errorListener != null) {
                errorListener.a(error);
            }
        }
    };

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (a()) {
                    c();
                } else {
                    h();
                }
            }
        });
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(c_2 listener) {
        errorListener = listener;
    }

    public void setAnalyticsListener(AnalyticsListener listener) {
        analyticsListener = listener;
    }

    public void setReleaseOnDetachFromWindow(boolean releaseOnDetach) {
        this.releaseOnDetach = releaseOnDetach;
    }

    /** Sets and prepares the media; null clears it. */
    public void setVideoURI(Uri uri) {
        videoUri = uri;
        if (uri == null) {
            releasePlayer();
            return;
        }
        if (player == null) {
            player = new SimpleExoPlayer();
            player.addListener(bridge);
        }
        preparedReported = false;
        player.prepare(uri);
    }

    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    /** isPlaying. */
    public boolean a() {
        if (player == null || !player.getPlayWhenReady()) {
            return false;
        }
        int state = player.getPlaybackState();
        return state == Player.STATE_BUFFERING || state == Player.STATE_READY;
    }

    /** seekTo, in milliseconds. */
    public void a(long positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    /** pause. */
    public void c() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /** stopPlayback: pauses and stops; the media stays set. */
    public void d() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
        }
    }

    /** reset: drops the player and the media. */
    public void e() {
        videoUri = null;
        releasePlayer();
    }

    /** restart: plays again from the start, only after the media ended; true when it did. */
    public boolean f() {
        if (videoUri == null || player == null || player.getPlaybackState() != Player.STATE_ENDED) {
            return false;
        }
        player.seekTo(0L);
        player.setPlayWhenReady(true);
        return true;
    }

    /** start. */
    public void h() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    /** release: drops the player; setVideoURI makes a new one. */
    public void i() {
        releasePlayer();
    }

    /** Drives the stand-in: the media played to its end (onCompletion follows). */
    public void end() {
        if (player != null) {
            player.end();
        }
    }

    /** Drives the stand-in: playback failed with this error (onError follows). */
    public void fail(Exception error) {
        if (player != null) {
            player.fail(error);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (releaseOnDetach) {
            releasePlayer();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.removeListener(bridge);
            player.release();
            player = null;
        }
    }
}
