package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

/**
 * Stand-in for ExoMedia 4's {@code ui.widget.VideoView} (ExoMedia is not served here): a black
 * FrameLayout that shows no picture, with the members the app calls: isPlaying, seekTo, pause,
 * stopPlayback, reset, restart, start, release, plus the listener setters, setVideoURI,
 * setReleaseOnDetachFromWindow and getCurrentPosition.
 *
 * <p>How it behaves: it plays through an ExoPlayer stand-in ({@link SimpleExoPlayer}, see there).
 * setVideoURI prepares the media and reports onPrepared once it is ready; it does not start by
 * itself: {@link #start()} or a tap on the view starts it (a tap while playing pauses). Every
 * playback-state change goes to the analytics listener; the end of the media (see
 * {@link #end()}) to onCompletion; a failure (a URI without a scheme, or
 * {@link #fail(Exception)}) to onError. {@link #restart()} plays again from the start only after
 * the media ended, as in ExoMedia. With release-on-detach (the default)
 * the player is released when the view leaves the window.
 */
public class VideoView extends FrameLayout {

    private SimpleExoPlayer player;
    private Uri videoUri;
    private boolean releaseOnDetach = true;
    private boolean preparedReported;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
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
                    preparedListener.onPrepared();
                }
            }
            if (playbackState == Player.STATE_ENDED && completionListener != null) {
                completionListener.onCompletion();
            }
        }

        @Override
        public void onPlayerError(Exception error) {
            if (errorListener != null) {
                errorListener.onError(error);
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
        // A tap plays or pauses here. ExoMedia's VideoView uses a single tap to show or hide its
        // video controls instead, and this view has no controls at all.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPlaying()) {
                    pause();
                } else {
                    start();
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

    public void setOnErrorListener(OnErrorListener listener) {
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

    public boolean isPlaying() {
        if (player == null || !player.getPlayWhenReady()) {
            return false;
        }
        int state = player.getPlaybackState();
        return state == Player.STATE_BUFFERING || state == Player.STATE_READY;
    }

    /** In milliseconds. */
    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /** Pauses and stops; the media stays set. */
    public void stopPlayback() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
        }
    }

    /** Drops the player and the media. */
    public void reset() {
        videoUri = null;
        releasePlayer();
    }

    /** Plays again from the start, only after the media ended; true when it did. */
    public boolean restart() {
        if (videoUri == null || player == null || player.getPlaybackState() != Player.STATE_ENDED) {
            return false;
        }
        player.seekTo(0L);
        player.setPlayWhenReady(true);
        return true;
    }

    public void start() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    /** Drops the player; setVideoURI makes a new one. */
    public void release() {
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
