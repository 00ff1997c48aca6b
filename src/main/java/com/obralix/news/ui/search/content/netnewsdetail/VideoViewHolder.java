/*
 * Plays one inline video of an article body in an ExoMedia VideoView sized to the screen width at
 * 16:9. bind only stores the URI and the adapter's listener. attachPlayer, called when the row
 * attaches, installs the callbacks and loads the URI, and release frees the player when the row
 * detaches. When the player reports ready while playing, the listener is told so the adapter can
 * pause other videos. On completion the player is reset and reloaded so the clip can be played
 * again.
 */
package com.obralix.news.ui.search.content.netnewsdetail;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.obralix.news.ui.search.content.netnewsdetail.NetNewsContentAdapter.VideoPlayListener;
import com.obralix.newspaper.R;

import common.utils.Logger;

public class VideoViewHolder extends RecyclerView.ViewHolder implements OnPreparedListener, OnCompletionListener  {
	private Uri videoUri;
	// ui
	private VideoView videoView;
	// event
	private VideoPlayListener playListener;

	VideoViewHolder(View itemView) {
		super(itemView);
		videoView = itemView.findViewById(R.id.video_view);
		// The view must not free the player on its own detach, because the adapter's
		// onViewDetachedFromWindow calls release and keeps the player lifecycle in one place.
		videoView.setReleaseOnDetachFromWindow(false);
		setupLayout();
	}

	// sizes the player to the screen width with a 16:9 aspect ratio
	private void setupLayout() {
		Display display = ((WindowManager) videoView.getContext()
				.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// On a 1080-pixel-wide screen the view becomes 1080 by 607, because integer division
		// truncates 1080*9/16 = 607.5. The params are RelativeLayout ones, so the video view is
		// expected to sit inside a RelativeLayout.
		int screen_width = size.x;
		Logger.log("width : " + screen_width);
		videoView.setLayoutParams(new RelativeLayout.LayoutParams(screen_width,
				screen_width * 9 / 16));
	}

	void attachPlayer() {
		videoView.setOnPreparedListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setAnalyticsListener(new AnalyticsListener() {
			@Override
			public void onPlayerStateChanged(AnalyticsListener.EventTime eventTime, boolean playWhenReady, int playbackState) {
				// Requiring isPlaying skips ready states reached while paused, so only a running
				// video notifies the adapter. playListener is set by bind, which must have run
				// first.
				if (playbackState == Player.STATE_READY && isPlaying()) {
					playListener.onVideoPlay(VideoViewHolder.this);
				}
			}
		});
		// Loading happens on every attach because release on detach discards the previous player
		// state.
		videoView.setVideoURI(videoUri);
	}

	public void pause() {
		videoView.pause();
	}

	public void resume() {
		videoView.start();
	}

	void release() {
		videoView.pause();
		videoView.release();
	}

	@Override
	public void onCompletion() {
		// Reset clears the finished playback, and setting the URI again prepares the same clip, so
		// the next start plays it from the beginning.
		videoView.reset();
		videoView.setVideoURI(videoUri);
	}

	@Override
	public void onPrepared() {

	}

	public boolean isPlaying() {
		return videoView.isPlaying();
	}

	/**
	 * Only stores state; nothing is loaded until attachPlayer. Uri.parse does not validate, so a
	 * malformed URL only shows up when the player tries to load it.
	 */
	void bind(String url, VideoPlayListener playListener) {
		videoUri = Uri.parse(url);
		this.playListener = playListener;
	}
}
