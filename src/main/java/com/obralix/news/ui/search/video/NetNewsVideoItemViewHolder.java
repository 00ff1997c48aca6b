/*
 * Drives one video row in a list: bindItem fills the cover, title, source and date line and status
 * view and records the media URL, and the container then drives playback through initialize,
 * start, stop and release. initialize creates an ExoPlayerViewHelper and, after a one-second delay
 * on the holder's Handler, initializes it with the container's playback info, restores the stored
 * volume and sets play-when-ready. start hides the cover, fades the overlay to transparent and
 * plays once audio focus is granted, and stop reverses this, pauses and drops the pending delayed
 * initialization. Player events, errors and audio focus changes update the loading, status and
 * control views and are passed to the VideoPlayerListener, so that listener must be set before
 * playback begins. initialize creates no player for a null URL or one containing ".jpg".
 */
package com.obralix.news.ui.search.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.PlayerView;
import com.obralix.news.core.AppContainer;
import com.obralix.news.data.models.hot.data.NetNewsDetail;
import com.obralix.news.ui.videos.player.VideoActionListener;
import com.obralix.news.ui.videos.player.VideoPlayerListener;
import com.obralix.news.util.DateNormalizer;
import com.obralix.newspaper.R;

import common.utils.Logger;
import common.utils.NetworkUtils;

import im.ene.toro.ToroPlayer;
import im.ene.toro.ToroUtil;
import im.ene.toro.exoplayer.ExoPlayerViewHelper;
import im.ene.toro.exoplayer.Playable;
import im.ene.toro.media.PlaybackInfo;

import im.ene.toro.widget.Container;

/**
 * ViewHolder for one video result. Shows a cover with an overlay until start(), then fades the
 * overlay out and plays. The ToroPlayer methods below (getPlayerView, wantsToPlay,
 * getCurrentPlaybackInfo, getPlayerOrder, isPlaying, release, start, stop) are called by the
 * surrounding container.
 */
public class NetNewsVideoItemViewHolder extends RecyclerView.ViewHolder implements ToroPlayer, View.OnClickListener {
    @BindView(R.id.video_cover)
    AppCompatImageView cover;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_description)
    TextView description;
    @BindView(R.id.over_lay)
    View overLay;
    @BindView(R.id.video_player)
    PlayerView playerView;
    @BindView(R.id.video_loading)
    ProgressBar videoLoading;
    @BindView(R.id.player_action_share)
    ImageView share;
    @BindView(R.id.video_error)
    TextView videoStatus;
    @BindView(R.id.iv_play_review)
    ImageView ivReview;
    @BindView(R.id.exo_fullscreen_button)
    ImageView fullscreen;
    @BindView(R.id.exo_volume_off)
    View volumeOff;
    @BindView(R.id.exo_volume_up)
    View volumeUp;

    /**
     * Set by bindItem. start and initialize read it to decide whether to show the spinner and
     * whether to build a player.
     */
    String mediaUrl;
    /**
     * Holds only the delayed player initialization posted by initialize, so stop can clear
     * everything it has queued with one call.
     */
    private Handler handler = new Handler();
    /**
     * Set true by pausePlayback, onPaused and onCompleted, and false by stop, onPlaying, the
     * delayed initialization and release. In the code shown, only start's log line reads it.
     */
    boolean paused = false;
    /**
     * Null until initialize runs with a playable URL and non-null playback info, and null again
     * after release. Most uses check for null first.
     */
    ExoPlayerViewHelper videoPlayer;
    VideoActionListener actionHandler;
    VideoPlayerListener listener;
    /**
     * Kept so that a new fade can cancel the one still running before it starts.
     */
    ViewPropertyAnimator fadeOutAnimator, fadeInAnimator;
    /**
     * Stored by initialize. The retry tap in onClick uses it, and that path also needs a player,
     * which only exists after initialize.
     */
    Container container;

    /**
     * Comes from bindItem's showOption. setControlsVisible(true) shows the share button only when
     * this is true.
     */
    private boolean showShare;

    /**
     * when set, start() does not begin playback
     */
    private boolean deferPlay = false;

    /**
     * Keeps the player controller hidden until start. It registers this holder as the click
     * listener for all six action views, so every tap goes through onClick.
     */
    public NetNewsVideoItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        playerView.setVisibility(View.VISIBLE);
        playerView.setUseController(false);
        fullscreen.setOnClickListener(this);
        share.setOnClickListener(this);
        volumeOff.setOnClickListener(this);
        volumeUp.setOnClickListener(this);
        videoStatus.setOnClickListener(this);
        ivReview.setOnClickListener(this);

    }

    /**
     * Plays only when focus is granted, a player exists and play is not deferred. A refused
     * request does nothing and sets no pending flag, so nothing retries it later.
     */
    private void requestFocusAndPlay() {
        AudioManager audioManager = (AudioManager) playerView.getContext().getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.USE_DEFAULT_STREAM_TYPE, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            if (videoPlayer != null && !deferPlay)
                videoPlayer.play();
        }
    }

    /**
     * Called from onPlaying. The result is ignored because playback is already under way.
     */
    private void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) playerView.getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.USE_DEFAULT_STREAM_TYPE, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Hiding affects both buttons. Showing always restores fullscreen, but share only when
     * showShare is set.
     */
    private void setControlsVisible(boolean visible) {
        if (!visible) {
            fullscreen.setVisibility(View.GONE);
            share.setVisibility(View.GONE);
        } else {
            fullscreen.setVisibility(View.VISIBLE);
            share.setVisibility(showShare ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Called by the focus listener on a full or transient loss. Without a player it does nothing
     * and leaves paused unchanged.
     */
    public void pausePlayback() {
        if (videoPlayer != null) {
            Logger.debug("item #" + getPlayerOrder());
            paused = true;
            videoPlayer.pause();
        }
    }

    @Override
    public View getPlayerView() {
        return playerView;
    }

    // plays only when enough of the item is visible in its parent
    @Override
    public boolean wantsToPlay() {
        // The comparison is inclusive: a visible ratio of 0.85 plays, while 0.84 does not.
        return ToroUtil.visibleAreaOffset(this, itemView.getParent()) >= 0.85;
    }

    @Override
    public PlaybackInfo getCurrentPlaybackInfo() {
        // Never returns null: without a player a fresh PlaybackInfo is returned.
        return videoPlayer != null ? videoPlayer.getLatestPlaybackInfo() : new PlaybackInfo();
    }

    @Override
    public int getPlayerOrder() {
        // Same value as getAdapterPosition(). Used in log lines and adapter calls.
        return getAdapterPosition();
    }

    @Override
    public boolean isInitialized() {
        return videoPlayer != null;
    }

    @Override
    public void onClick(View v) {
        // Fullscreen, share and the status row pass the player view, the tapped view and the
        // adapter position to the handler from bindItem. A tap before bindItem would find
        // actionHandler null.
        if (v.getId() == R.id.exo_fullscreen_button) {
            actionHandler.onVideoAction(playerView, v, getAdapterPosition());
        } else if (v.getId() == R.id.player_action_share) {
            actionHandler.onVideoAction(playerView, v, getAdapterPosition());
        } else if (v.getId() == R.id.exo_volume_off && videoPlayer != null) {
            // The volume buttons work only once a player exists, and they persist the choice
            // through the API service (updateServer true).
            setVolume(0, true);
        } else if (v.getId() == R.id.exo_volume_up && videoPlayer != null) {
            setVolume(1, true);
        } else if (v.getId() == R.id.ll_video_status) {
            actionHandler.onVideoAction(playerView, v, getAdapterPosition());
        } else if (v.getId() == R.id.video_error) {
            // A retry needs both a network and a player. It hides the status text, shows the
            // controls and asks the adapter to rebind this row.
            if (NetworkUtils.isNetworkAvailable(v.getContext()) && videoPlayer != null) {
                videoStatus.setVisibility(View.GONE);
                setControlsVisible(true);
                container.getAdapter().notifyItemChanged(getAdapterPosition());
            }
        }
    }


    @Override
    public void start() {
        Logger.debug("focus item video :" + getAdapterPosition() + " auto play : " + !paused);
        playerView.setUseController(true);

        // For a non-empty URL the spinner is shown first, and the next check hides it again for
        // ".jpg" URLs. The net result is a spinner only for a non-empty URL without ".jpg".
        if (!TextUtils.isEmpty(mediaUrl)) {
            videoLoading.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mediaUrl) && mediaUrl.contains(".jpg")) {
            videoLoading.setVisibility(View.GONE);
        }

        cover.setVisibility(View.GONE);
        ivReview.setVisibility(View.GONE);
        if (fadeOutAnimator != null) fadeOutAnimator.cancel();
        fadeOutAnimator = overLay.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                animation.end();
            }
        }).setDuration(animDuration);
        fadeOutAnimator.start();
        // Runs after the fade starts, so the overlay clears even when focus is refused or play is
        // deferred.
        requestFocusAndPlay();
    }

    @Override
    public void stop() {
        Logger.debug("lost focus item video : " + getAdapterPosition());
        // Resetting paused here means the next start logs auto play as true.
        paused = false;
        playerView.setUseController(false);
        // Runs unconditionally, so setPlaybackListener must have been called before stop().
        listener.onPlayerBuffering(this);
        cover.setVisibility(View.VISIBLE);
        videoLoading.setVisibility(View.GONE);
        if (fadeInAnimator != null) fadeInAnimator.cancel();
        fadeInAnimator = overLay.animate().alpha(1f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                animation.end();
            }
        }).setDuration(animDuration);
        fadeInAnimator.start();
        // Pauses without releasing, so start can resume the same player.
        if (videoPlayer != null) videoPlayer.pause();
        // Drops the delayed init posted by initialize(Container, ...), so it cannot run after focus is
        // lost.
        handler.removeCallbacksAndMessages(null);
        ((AudioManager) playerView.getContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(audioFocusListener);
    }

    /**
     * bindItem resets this to false, so it must be called after each bind. While it is true, start
     * still fades the overlay but does not call play.
     */
    public void setDeferPlay(boolean deferPlay) {
        this.deferPlay = deferPlay;
    }

    public void setPlaybackListener(VideoPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Video bind.
     *
     * @param item the display information.
     */
    @SuppressLint("SetTextI18n")
    public void bindItem(boolean showOption, NetNewsDetail item, VideoActionListener handler) {
        // Clears any deferral left over from the previous item shown in this recycled holder.
        deferPlay = false;
        showShare = showOption;

        // The load uses the application context, so Glide ties the request to the application's
        // lifecycle rather than to a screen's.
        Glide.with(itemView.getContext().getApplicationContext())
                .load(item.getImage())
                .into(cover);
        cover.setVisibility(View.VISIBLE);

        setControlsVisible(true);

        title.setText(item.getTitle());
        // Produces text like "SourceName - <normalized date>" from the source name and the
        // publication date.
        description.setText(item.getSourceName() + " - " + DateNormalizer.normalizeDate(item.getDatePub()));

        mediaUrl = item.getMediaUrl();
        actionHandler = handler;
        // Makes the overlay opaque again, because a recycled holder may still carry the
        // transparent alpha left by start.
        overLay.setAlpha(1f);
        Logger.debug("TITLE MEDIA: ========= " + item.getTitle());
        Logger.debug("URL MEDIA: ========= " + mediaUrl);

        // Same "not playable" rule as start() and initialize(Container, ...): an empty or ".jpg" URL gets
        // the status view instead of a spinner.
        if (TextUtils.isEmpty(mediaUrl) || mediaUrl.contains(".jpg")) {
            Logger.debug("hide loading view for item!");
            videoLoading.setVisibility(View.GONE);
            videoStatus.setVisibility(View.VISIBLE);
        } else {
            videoStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isPlaying() {
        return videoPlayer != null && videoPlayer.isPlaying();
    }

    /**
     * updateServer is true only for button taps. The delayed initialization passes false, so
     * restoring a stored volume does not write it back.
     */
    private void setVolume(float volumn, boolean updateServer) {
        if (videoPlayer != null) {
            videoPlayer.setVolume(volumn);
            Logger.debug("update volumn video : " + volumn + " item : " + getPlayerOrder());

            if (updateServer)
                AppContainer.getInstance().getApiService().setVolumeVideo(volumn);

            // Only exactly 0 or 1 switches the buttons. For example, a stored 0.5 leaves both
            // buttons as they were.
            if (volumn == 0f) {
                volumeOff.setVisibility(View.GONE);
                volumeUp.setVisibility(View.VISIBLE);
            } else if (volumn == 1f) {
                volumeOff.setVisibility(View.VISIBLE);
                volumeUp.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initialize(Container container, PlaybackInfo playbackInfo) {
        this.container = container;

        if (mediaUrl != null && !mediaUrl.contains(".jpg")) {
            // Without playback info no player is built. The adapter is asked to rebind the row,
            // which triggers a later initialize.
            if (playbackInfo == null) {
                container.getAdapter().notifyItemChanged(getAdapterPosition());
                return;
            }

            // The incoming info is muted before the player is initialized with it, and setVolume
            // in the delayed task then applies the stored volume.
            playbackInfo.getVolumeInfo().setMute(true);
            // One player per holder until release() frees it. The three listeners are attached once,
            // at creation.
            if (videoPlayer == null) {
                // If a player already exists it is reused even when mediaUrl has changed since it
                // was built.
                videoPlayer = new ExoPlayerViewHelper(this, Uri.parse(mediaUrl));
                videoPlayer.addEventListener(exoListener);
                videoPlayer.addPlayerEventListener(playbackCallback);
                videoPlayer.addErrorListener(errorCallback);

                videoStatus.setVisibility(View.GONE);
            }

            // stop removes this task if it has not run yet. release does not remove it, but the
            // null check inside makes it do nothing once release has nulled the player.
            handler.postDelayed(() -> {
                Logger.debug("init item video : " + getPlayerOrder());
                if (videoPlayer != null) {
                    paused = false;
                    videoPlayer.initialize(container, playbackInfo);
                    listener.onPlayerPrepared(this);
                    setVolume(AppContainer.getInstance().getApiService().getVolumeVideo(), false);

                    // Play-when-ready and keep-screen-on are set only when the view has a player
                    // and container.a() is false. When container.a() is true, play-when-ready is
                    // cleared instead.
                    if (playerView.getPlayer() != null && !container.a()) {
                        playerView.getPlayer().setPlayWhenReady(true);
                        playerView.setKeepScreenOn(true);
                    } else if (container.a()) {
                        Logger.warn("Adapter is freeze! restore later when resume View!");
                        playerView.getPlayer().setPlayWhenReady(false);
                    }
                }
            }, 1000);
        } else {
            // Without a playable URL there is nothing to load, so the spinner is hidden.
            videoLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Listeners are removed before videoPlayer.release() and before the reference is nulled, so the released player
     * cannot call back into this holder.
     */
    @Override
    public void release() {
        Logger.debug("release video : " + getAdapterPosition());
        AudioManager audioManager = (AudioManager) playerView.getContext().getSystemService(Context.AUDIO_SERVICE);
        // This is the same listener instance that was used for the requests, so the abandon
        // matches them.
        audioManager.abandonAudioFocus(audioFocusListener);
        if (fadeOutAnimator != null) fadeOutAnimator.cancel();
        if (fadeInAnimator != null) fadeInAnimator.cancel();
        fadeOutAnimator = null;
        fadeInAnimator = null;

        if (videoPlayer != null) {
            // The three listeners are detached before the player is released.
            videoPlayer.removeEventListener(exoListener);
            videoPlayer.removePlayerEventListener(playbackCallback);
            videoPlayer.removeErrorListener(errorCallback);
            videoPlayer.release();
            videoPlayer = null;

            // The paused flag is reset only when a player actually existed.
            paused = false;
        }
    }

    private Playable.EventListener exoListener = new Playable.DefaultEventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            super.onPlayerStateChanged(playWhenReady, playbackState);
            Logger.debug("Position : " + NetNewsVideoItemViewHolder.this.getPlayerOrder() + " - playWhenReady : " + playWhenReady + " - playbackState : " + playbackState);
            // state 1: the player is idle
            if (playbackState == 1) {
                if (videoLoading.getVisibility() == View.VISIBLE)
                    videoLoading.setVisibility(View.GONE);
                videoStatus.setVisibility(View.VISIBLE);
                setControlsVisible(false);
                videoStatus.setText(R.string.video_unavailable_reloadable);
                // Tapping the status view then goes to onClick's video_error branch, which
                // retries.
                videoStatus.setOnClickListener(NetNewsVideoItemViewHolder.this);
                listener.onPlayerDetached(NetNewsVideoItemViewHolder.this);
            }
        }
    };

    /**
     * paused is true after onPaused() and onCompleted(), and false after onPlaying(). Every event is forwarded to listener,
     * so it must be set before the player is created.
     */
    private ToroPlayer.EventListener playbackCallback = new ToroPlayer.EventListener() {
        @Override
        public void onPaused() {
            // onCompleted sets the same flag.
            paused = true;

            listener.onPlayerStateChanged(NetNewsVideoItemViewHolder.this);
        }

        @Override
        public void onFirstFrameRendered() {
            // The first frame drops the spinner and the review icon and restores the controls.
            ivReview.setVisibility(View.GONE);
            videoLoading.setVisibility(View.GONE);
            setControlsVisible(true);
            listener.onPlaybackError(NetNewsVideoItemViewHolder.this);
        }

        @Override
        public void onPlaying() {
            paused = false;
            videoLoading.setVisibility(View.GONE);
            setControlsVisible(true);
            // Focus is requested again on every transition to playing.
            requestAudioFocus();
            listener.onPlayerReady(NetNewsVideoItemViewHolder.this);
        }

        @Override
        public void onBuffering() {
            listener.onPlayerAttached(NetNewsVideoItemViewHolder.this);
        }

        @Override
        public void onCompleted() {
            paused = true;
            // Rewinds to the start and clears play-when-ready, so the next play begins from zero
            // instead of ending at the last frame.
            playerView.getPlayer().seekTo(0L);
            playerView.getPlayer().setPlayWhenReady(false);
            listener.onPlaybackCompleted(NetNewsVideoItemViewHolder.this);
        }

    };

    /**
     * Produces the same views and the same listener call as the idle state in exoListener.
     */
    private ToroPlayer.OnErrorListener errorCallback = new ToroPlayer.OnErrorListener() {
        @Override
        public void onError(Exception e) {
            videoStatus.setVisibility(View.VISIBLE);
            videoLoading.setVisibility(View.GONE);
            setControlsVisible(false);
            videoStatus.setText(R.string.video_unavailable_reloadable);
            videoStatus.setOnClickListener(NetNewsVideoItemViewHolder.this);
            listener.onPlayerDetached(NetNewsVideoItemViewHolder.this);
        }
    };

    /**
     * start() is restarted on a gain only while this flag is true. A transient loss sets it and a
     * full loss clears it; both pause.
     */
    boolean hasPendingFocus = false;
    /**
     * Guards the flag updates and the calls they trigger inside the focus listener.
     */
    final Object focusLock = new Object();

    /**
     * A gain calls start() only after a transient loss, and start requests focus again. A full
     * loss clears the flag, so playback then waits for the container to call start.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (hasPendingFocus) {
                    synchronized (focusLock) {
                        hasPendingFocus = false;
                        Logger.debug("Has audio focus! Start video player.");
                        start();
                    }
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                synchronized (focusLock) {
                    hasPendingFocus = false;
                    pausePlayback();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                synchronized (focusLock) {
                    hasPendingFocus = true;
                    pausePlayback();
                }
                break;
            default:
                break;
        }
    };

    /**
     * Duration in milliseconds, shared by the fade-out in start and the fade-in in stop.
     */
    int animDuration = 300;
}
