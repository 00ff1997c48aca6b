/*
 * Drives an ExoMedia VideoView in a row sized to the screen width at a 16:9 ratio. The adapter
 * calls bind, then attachListeners when the row attaches, and releaseVideo when it detaches;
 * pauseVideo and resumeVideo serve the adapter's pause and resume calls. When the player reaches
 * the ready state while playing, the holder reports itself through the start listener so other
 * videos can be paused. On completion the source is reloaded. On error the player restarts and
 * pauses at the last saved position.
 */
package com.obralix.news.adapter;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import common.utils.Logger;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.obralix.newspaper.R;

/**
 * Row with a player for one video URL. bind only stores the URL; the source is applied in
 * attachListeners or onCompletion.
 */
public class VideoContentHolder extends RecyclerView.ViewHolder implements OnPreparedListener, OnCompletionListener, OnErrorListener {
    private VideoView videoView;
    private ContentAdapter.VideoStartListener videoStartListener;
    private Uri videoUri;
    /**
     * Position saved by pauseVideo, which onError seeks back to. It starts at 0, so an error
     * before any pause returns to the start.
     */
    private long playbackPosition = 0;

    public VideoContentHolder(View view) {
        super(view);
        videoView = view.findViewById(R.id.video_view);
        // The view does not release itself when detached; the adapter calls releaseVideo instead.
        videoView.setReleaseOnDetachFromWindow(false);
        setupVideoView();
    }

    // Sizes the player to the screen width with a 16:9 ratio
    private void setupVideoView() {
        WindowManager wm = (WindowManager) videoView.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        Logger.log("width : " + width);
        // Example: a 1080-pixel-wide screen gives 1080 by 607, because 9720 / 16 = 607.5 is
        // truncated by integer division.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width * 9 / 16);
        videoView.setLayoutParams(params);
    }

    @Override
    public void onCompletion() {
        // Resetting and setting the same URI again leaves the player loaded from the start, ready
        // to replay.
        videoView.reset();
        videoView.setVideoURI(videoUri);
    }

    public void attachListeners() {
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onPlayerStateChanged(AnalyticsListener.EventTime eventTime, boolean playWhenReady, int playbackState) {
                // 3 is ExoPlayer's ready state.
                if (playbackState == 3) {
                    // The listener is told only when the player is actually playing, so a video
                    // that is ready but paused does not pause the others.
                    if (isVideoPlaying()) {
                        Log.d("setAnalyticsListener", playbackState + "");
                        videoStartListener.onVideoStarted(VideoContentHolder.this);
                    }
                }
            }
        });
        // Setting the source here loads the player again on every attach, because detaching
        // released it.
        videoView.setVideoURI(videoUri);
    }

    public void pauseVideo() {
        videoView.pause();
        // The position is read after pausing, so the saved value is where playback stopped.
        playbackPosition = videoView.getCurrentPosition();
    }

    public void resumeVideo() {
        videoView.start();
    }

    public void releaseVideo() {
        // Pausing and then releasing stops playback and frees the player; attachListeners sets the
        // URI again when the holder is reused.
        videoView.pause();
        videoView.release();
    }

    public boolean isVideoPlaying() {
        return videoView.isPlaying();
    }

    public void bind(String url, ContentAdapter.VideoStartListener videoStartListener) {
        videoUri = Uri.parse(url);
        // The analytics callback reads this listener, so bind must run before playback starts.
        this.videoStartListener = videoStartListener;
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public boolean onError(Exception e) {
        // Restarting, seeking to the saved position and then pausing leaves the video at the point
        // where it was last paused, without playing it.
        videoView.restart();
        videoView.seekTo(playbackPosition);
        videoView.pause();
        return false;
    }

}
