/*
 * Drives one playable video row inside a Toro Container. It binds article or plain-URL data,
 * creates an ExoPlayerViewHelper in initialize, and plays or pauses that helper as the container
 * calls start and stop. Player, Toro and error callbacks update the spinner, the error text and
 * the action buttons, and they report to a VideoPlayerListener that setPlaybackListener must
 * supply before playback begins. Audio focus is requested when playback starts and abandoned on
 * stop and release, and focus changes pause or resume the row. Volume comes from the level stored
 * in the app's API service, and it is stored again when the user toggles mute.
 */
package com.obralix.news.ui.videos.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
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
import com.obralix.news.data.models.article.WebsiteNewsDB;
import com.obralix.news.data.models.video.VideoItem;
import com.obralix.news.util.CommonUtils;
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
 * Row that owns one video player. playerHelper exists only between initialize(Container, ...) and
 * release(), and isInitialized() reports whether it exists.
 */
public class MoreVideoItemViewHolder extends RecyclerView.ViewHolder implements ToroPlayer,
        View.OnClickListener {

    /**
     * Null until initialize runs; the frame, init and retry paths that read it run only after a
     * helper exists.
     */
    Container container;
    @BindView(R.id.video_player)
    PlayerView playerView;
    @BindView(R.id.video_cover)
    AppCompatImageView cover;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_description)
    TextView description;
    @BindView(R.id.video_loading)
    ProgressBar videoLoading;
    @BindView(R.id.video_error)
    TextView videoStatus;
    @BindView(R.id.over_lay)
    View overLay;
    @BindView(R.id.player_action_share)
    ImageView share;
    @BindView(R.id.exo_fullscreen_button)
    ImageView fullscreen;
    @BindView(R.id.exo_volume_off)
    View volumeOff;
    @BindView(R.id.exo_volume_up)
    View volumeUp;
    @BindView(R.id.iv_play_review)
    ImageView ivReview;

    /**
     * Overlay fades are started by start (to alpha 0) and by stop (to alpha 1); release cancels
     * both and drops them.
     */
    ViewPropertyAnimator overLayFadeOut;
    ViewPropertyAnimator overLayFadeIn;
    ExoPlayerViewHelper playerHelper;
    /**
     * Set by bindVideoItem or bindVideoUrl; while it is null, initialize only stores the
     * container.
     */
    String videoUrl;
    /**
     * A Handler on the thread that built the holder; initialize queues the helper setup here so
     * that stop can cancel it.
     */
    private Handler handler = new Handler();
    private VideoPlayerListener playbackListener;
    private VideoActionListener actionListener;
    /**
     * When true, initialize waits 1000 ms before setting up the helper instead of posting it at
     * once.
     */
    private boolean initDelayed = false;
    /**
     * Set by the pause callback, focus loss and completion; cleared on playing, on each helper
     * initialization, by stop and by release.
     */
    private boolean paused = false;
    /**
     * Set from outside. While true, requestFocusAndPlay still takes audio focus but does not call
     * playerHelper.play().
     */
    private boolean userPaused = false;
    /**
     * bindVideoItem turns sharing on and bindVideoUrl turns it off; updateActionButtons(true)
     * shows the share button only while this is set.
     */
    private boolean shareEnabled;

    private Playable.EventListener playerListener = new Playable.DefaultEventListener() {
        // For know when video error and can reload by button
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            super.onPlayerStateChanged(playWhenReady, playbackState);
            Logger.log("Position : " + MoreVideoItemViewHolder.this.getPlayerOrder() + " - playWhenReady : " + playWhenReady + " - playbackState : " + playbackState);
            // 1: player is idle after a failure
            if (playbackState == 1) {
                Logger.log("update UI for ERROR video!");
                if (videoLoading.getVisibility() == View.VISIBLE) {
                    videoLoading.setVisibility(View.GONE);
                }

                // Hides the spinner, shows a tappable retry message and hides fullscreen and
                // share, then reports the row as detached.
                videoStatus.setVisibility(View.VISIBLE);
                updateActionButtons(false);
                videoStatus.setText(R.string.video_unavailable_reloadable);
                videoStatus.setOnClickListener(MoreVideoItemViewHolder.this);
                playbackListener.onPlayerDetached(MoreVideoItemViewHolder.this);
            }
        }
    };

    private ToroPlayer.EventListener playbackCallback = new ToroPlayer.EventListener() {
        @Override
        public void onPaused() {
            Logger.log("onPaused item #" + MoreVideoItemViewHolder.this.getPlayerOrder() + ", player init ? " + MoreVideoItemViewHolder.this.isInitialized());
            // Pauses reported before a helper exists, or after release, are ignored.
            if (MoreVideoItemViewHolder.this.isInitialized()) {
                paused = true;
                playbackListener.onPlayerStateChanged(MoreVideoItemViewHolder.this);
            }
        }

        @Override
        public void onFirstFrameRendered() {
            Logger.log("onFirstFrameRendered item : #" + MoreVideoItemViewHolder.this.getPlayerOrder());
            // When container.a() is true, the first frame leaves the preview icon, spinner,
            // buttons and volume as they were.
            if (container.a()) {
                return;
            }

            if (ivReview != null) {
                ivReview.setVisibility(View.GONE);
            }
            videoLoading.setVisibility(View.GONE);
            playbackListener.onPlaybackError(MoreVideoItemViewHolder.this);
            updateActionButtons(true);
            // Applies the stored volume again without saving it.
            setVolume(AppContainer.getInstance().getApiService().getVolumeVideo(), false);
        }

        @Override
        public void onPlaying() {
            // For know when video playing after loading or resume
            Logger.log("onPlaying item : #" + MoreVideoItemViewHolder.this.getPlayerOrder());
            paused = false;
            videoLoading.setVisibility(View.GONE);
            // Focus is requested again on every move to playing, not only in start.
            requestAudioFocus();
            playbackListener.onPlayerReady(MoreVideoItemViewHolder.this);
        }

        @Override
        public void onBuffering() {
            // For know when video buffer
            Logger.log("onBuffering item : " + MoreVideoItemViewHolder.this.getPlayerOrder());
            playbackListener.onPlayerAttached(MoreVideoItemViewHolder.this);
        }

        @Override
        public void onCompleted() {
            Logger.log("onCompleted item #" + MoreVideoItemViewHolder.this.getPlayerOrder());
            // Completion counts as a pause, and the player is rewound before the listener hears of
            // it.
            paused = true;
            // Rewind to the start and pause
            playerView.getPlayer().seekTo(0L);
            playerView.getPlayer().setPlayWhenReady(false);
            playbackListener.onPlaybackCompleted(MoreVideoItemViewHolder.this);
        }
    };

    private ToroPlayer.OnErrorListener errorCallback = new ToroPlayer.OnErrorListener() {
        @Override
        public void onError(Exception e) {
            // Puts the row in the same retry state as the idle branch of playerListener: spinner
            // hidden, tappable unavailable text, fullscreen and share hidden, row reported as
            // detached.
            videoStatus.setVisibility(View.VISIBLE);
            videoLoading.setVisibility(View.GONE);
            Logger.logError("has error init player!!!!");
            videoStatus.setText(R.string.video_unavailable_reloadable);
            videoStatus.setOnClickListener(MoreVideoItemViewHolder.this);

            updateActionButtons(false);
            playbackListener.onPlayerDetached(MoreVideoItemViewHolder.this);
        }
    };

    // For video management audio focus
    boolean hasPendingFocus = false;
    /**
     * Guards hasPendingFocus and the pause or start done with it; the GAIN branch reads the flag
     * before taking the lock.
     */
    final Object focusLock = new Object();
    /**
     * A transient focus loss sets the pending flag and a full loss clears it; both pause. GAIN
     * restarts playback only if a start was left pending.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
        // Example: a transient loss while playing pauses the row and sets the flag, and the next
        // GAIN clears it and calls start, which plays again unless userPaused. A full loss leaves
        // the flag false, so a later GAIN starts nothing.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // resume playback
                if (hasPendingFocus) {
                    synchronized (focusLock) {
                        hasPendingFocus = false;
                        Logger.log("Has audio focus! Start video player.");
                        start();
                    }
                }

                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                synchronized (focusLock) {
                    hasPendingFocus = false;
                    pauseForFocusLoss();
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                synchronized (focusLock) {
                    hasPendingFocus = true;
                    pauseForFocusLoss();
                }
                break;
        }
    };

    /**
     * Length in milliseconds of each overlay fade in start and stop.
     */
    int animDuration = 300;

    public MoreVideoItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        playerView.setVisibility(View.VISIBLE);
        // The controller stays hidden until start, and stop hides it again.
        playerView.setUseController(false);
        fullscreen.setOnClickListener(this);
        share.setOnClickListener(this);

        volumeOff.setOnClickListener(this);
        volumeUp.setOnClickListener(this);
        // The error text is a click target from the start; onClick retries only while the network
        // is connected.
        videoStatus.setOnClickListener(this);
    }

    private void requestFocusAndPlay() {
        AudioManager am = (AudioManager) playerView.getContext().getSystemService(Context.AUDIO_SERVICE);

        // A permanent GAIN request on the default stream; this same listener is abandoned in stop
        // and release.
        int result = am.requestAudioFocus(audioFocusListener, AudioManager.USE_DEFAULT_STREAM_TYPE, AudioManager.AUDIOFOCUS_GAIN);

        // Playback begins only when focus is granted, a helper exists and the user has not paused.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED && playerHelper != null) {
            if (!userPaused) {
                playerHelper.play();
            }
        }
    }

    private void requestAudioFocus() {
        AudioManager am = (AudioManager) playerView.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Unlike requestFocusAndPlay, the result is ignored and nothing is started.
        am.requestAudioFocus(audioFocusListener, AudioManager.USE_DEFAULT_STREAM_TYPE, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Same fallback as the article adapter: an unknown id gives the first website's name, and an
     * empty table gives "---".
     */
    private String getSourceName(int source) {
        WebsiteNewsDB website = AppContainer.getInstance().getDatabaseManager().getWebsiteById(source);
        if (website != null) {
            return website.getName();
        } else {
            website = AppContainer.getInstance().getDatabaseManager().getFirstWebsite();
            if (website == null) {
                return "---";
            }
            return website.getName();
        }
    }

    public void pauseForFocusLoss() {
        Logger.log("item #" + getPlayerOrder() +
                " helper init: " +
                (playerHelper != null) +
                ",video init : " +
                (videoLoading.getVisibility() == View.GONE));

        // Without a helper there is nothing to pause, so paused stays unchanged.
        if (isInitialized()) {
            Logger.log("pauseByLostFocus item #" + getPlayerOrder());
            paused = true;
            playerHelper.pause();
        }
    }

    public void setUserPaused(boolean userPaused) {
        this.userPaused = userPaused;
    }

    @Override
    public View getPlayerView() {
        return playerView;
    }

    @Override
    public boolean isPlaying() {
        return playerHelper != null && playerHelper.isPlaying();
    }

    @Override
    public boolean wantsToPlay() {
        // The row asks to play only when visibleAreaOffset is at least 0.85; e.g. a value of 0.80
        // returns false.
        return ToroUtil.visibleAreaOffset(this, itemView.getParent()) >= 0.85;
    }

    @Override
    public PlaybackInfo getCurrentPlaybackInfo() {
        // Never returns null. Without a helper, every call creates a new PlaybackInfo.
        return playerHelper != null ? playerHelper.getLatestPlaybackInfo() : new PlaybackInfo();
    }

    @Override
    public int getPlayerOrder() {
        // The order is the adapter position, so it can be RecyclerView.NO_POSITION (-1) while the
        // row is detached from the adapter.
        return getAdapterPosition();
    }

    @Override
    public boolean isInitialized() {
        return playerHelper != null;
    }

    @Override
    public void initialize(Container container, PlaybackInfo playbackInfo) {
        this.container = container;
        // Rows bound without a URL never get a helper, so isInitialized stays false for them.
        if (videoUrl == null) return;

        if (playbackInfo == null) {
            // With no playback info, the row is rebound instead and no helper is made in this
            // call.
            container.getAdapter().notifyItemChanged(getAdapterPosition());
            return;
        }
        // The incoming info is marked muted; the queued setup applies the stored volume again
        // after playerHelper.initialize.
        playbackInfo.getVolumeInfo().setMute(true);

        // One helper per initialize/release cycle: a repeated initialize reuses it and only queues
        // another helper setup.
        if (playerHelper == null) {
            playerHelper = new ExoPlayerViewHelper(this, Uri.parse(videoUrl));

            setVolume(AppContainer.getInstance().getApiService().getVolumeVideo(), false);
            playerHelper.addEventListener(playerListener);
            playerHelper.addPlayerEventListener(playbackCallback);
            playerHelper.addErrorListener(errorCallback);
            videoStatus.setVisibility(View.GONE);
        }

        if (initDelayed) {
            // The helper is checked again because release() may clear it during the 1000 ms. stop()
            // removes this post entirely.
            handler.postDelayed(() -> {
                Logger.log("init item video in delay : #" + getPlayerOrder());
                if (playerHelper != null) {
                    paused = false;
                    playerHelper.initialize(container, playbackInfo);
                    playbackListener.onPlayerPrepared(MoreVideoItemViewHolder.this);
                    setVolume(AppContainer.getInstance().getApiService().getVolumeVideo(), false);

                    // Autoplay happens only when a player exists and container.a() is false; on
                    // this delayed path keep-screen-on is set only when autoplaying, while the
                    // immediate path sets it in every case.
                    if (playerView.getPlayer() != null && !container.a()) {
                        playerView.getPlayer().setPlayWhenReady(true);
                        playerView.setKeepScreenOn(true);
                    } else if (container.a()) {
                        Logger.logError("Adapter is freeze! restore later when resume View!");
                        playerView.getPlayer().setPlayWhenReady(false);
                    }
                }
            }, 1000);
        } else {
            // Posted rather than run inline, so the helper sets up after this call returns, and
            // stop can still cancel it before it runs.
            handler.post(() -> {
                Logger.log("init item video immediately : #" + getPlayerOrder());
                if (playerHelper == null) {
                    return;
                }
                paused = false;
                playerHelper.initialize(container, playbackInfo);
                playbackListener.onPlayerPrepared(MoreVideoItemViewHolder.this);
                setVolume(AppContainer.getInstance().getApiService().getVolumeVideo(), false);

                if (playerView.getPlayer() != null && !container.a()) {
                    playerView.getPlayer().setPlayWhenReady(true);
                } else if (container.a()) {
                    playerView.getPlayer().setPlayWhenReady(false);
                }

                playerView.setKeepScreenOn(true);
            });
        }
    }

    @Override
    public void release() {
        Logger.log("release video : " + getAdapterPosition());

        // cancel animation
        if (overLayFadeOut != null) {
            overLayFadeOut.cancel();

        }

        if (overLayFadeIn != null) {
            overLayFadeIn.cancel();
        }

        overLayFadeOut = null;
        overLayFadeIn = null;

        ((AudioManager) playerView.getContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(audioFocusListener);

        // Listeners are detached before playerHelper.release(), and the field is then nulled so
        // isInitialized() becomes false.
        if (playerHelper != null) {
            playerHelper.removeEventListener(playerListener);
            playerHelper.removePlayerEventListener(playbackCallback);
            playerHelper.removeErrorListener(errorCallback);
            playerHelper.release();
            playerHelper = null;
            paused = false;
        }
    }

    @Override
    public void start() {
        // Called from container, when requested play item
        Logger.log("focus item video : #" + getAdapterPosition() + " auto play : " + !paused);
        // The controller becomes usable while the row plays, and stop turns it off.
        playerView.setUseController(true);
        // The spinner shows only when there is a non-empty URL to load; a row bound with null or
        // "" leaves it as it is.
        if (videoUrl != null && !videoUrl.isEmpty() && videoLoading.getVisibility() != View.VISIBLE) {
            videoLoading.setVisibility(View.VISIBLE);
        }

        ivReview.setVisibility(View.GONE);
        cover.setVisibility(View.GONE);

        // A running fade-out is cancelled first, and the cancel listener then ends that animation.
        if (overLayFadeOut != null) {
            overLayFadeOut.cancel();
        }

        overLayFadeOut = overLay.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                animation.end();
            }
        }).setDuration(animDuration);
        overLayFadeOut.start();

        // Focus is requested after the visual change, so the overlay fades even when focus is
        // denied and nothing plays.
        requestFocusAndPlay();

        // Applied on every start, so a level stored while another row was playing takes effect
        // here too.
        setVolume(AppContainer.getInstance().getApiService().getVolumeVideo(), false);
    }

    @Override
    public void stop() {
        Logger.log("lost focus item video : #" + getAdapterPosition());
        paused = false;
        playbackListener.onPlayerBuffering(MoreVideoItemViewHolder.this);

        playerView.setUseController(false);
        cover.setVisibility(View.VISIBLE);
        videoLoading.setVisibility(View.GONE);

        if (overLayFadeIn != null) {
            overLayFadeIn.cancel();
        }
        overLayFadeIn = overLay.animate().alpha(1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                animation.end();
            }
        }).setDuration(animDuration);
        overLayFadeIn.start();

        // Pauses without releasing, so the helper is kept until release.
        if (playerHelper != null) {
            playerHelper.pause();
        }
        // Clearing with null drops every queued runnable on this handler, so a row stopped before
        // its setup post runs gets no helper setup in that cycle.
        handler.removeCallbacksAndMessages(null);
        ((AudioManager) playerView.getContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(audioFocusListener);
    }

    public void setInitDelayed(boolean initDelayed) {
        this.initDelayed = initDelayed;
    }

    @Override
    public void onClick(View v) {
        // Fullscreen, share, status-row and offline-retry clicks all go to the action listener
        // with the player view and adapter position, so a bind call must have set that listener.
        if (v.getId() == R.id.exo_fullscreen_button) {
            actionListener.onVideoAction(playerView, v, getAdapterPosition());
        } else if (v.getId() == R.id.player_action_share) {
            actionListener.onVideoAction(playerView, v, getAdapterPosition());
        } else if (v.getId() == R.id.exo_volume_off && playerHelper != null) {
            setVolume(0, true);
        } else if (v.getId() == R.id.exo_volume_up && playerHelper != null) {
            setVolume(1, true);
        } else if (v.getId() == R.id.ll_video_status) {
            actionListener.onVideoAction(playerView, v, getAdapterPosition());

        } else if (v.getId() == R.id.video_error) {
            // Taps on the error text while offline do nothing.
            if (NetworkUtils.isConnected(v.getContext())) {
                if (playerHelper != null) {
                    Logger.log("Need play video again!!!");
                    videoStatus.setVisibility(View.GONE);
                    updateActionButtons(true);

                    // reinit the video in this item
                    container.getAdapter().notifyItemChanged(getAdapterPosition());
                } else {
                    // Without a helper, the retry is left to the action listener.
                    actionListener.onVideoAction(playerView, v, getAdapterPosition());
                }
            }
        }
    }

    public void setPlaybackListener(VideoPlayerListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    /**
     * Hiding always hides both buttons; showing brings back fullscreen, and share only when
     * shareEnabled.
     */
    private void updateActionButtons(boolean canView) {
        if (!canView) {
            fullscreen.setVisibility(View.GONE);
            share.setVisibility(View.GONE);
        } else {
            fullscreen.setVisibility(View.VISIBLE);
            share.setVisibility(shareEnabled ? View.VISIBLE : View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindVideoItem(VideoItem item, VideoActionListener actionListener) {
        this.shareEnabled = true;
        // Each bind clears the user pause, so a recycled row does not inherit it.
        userPaused = false;
        // A null or empty cover URL falls back to the video placeholder.
        if (item.getArticle().getCoverUrl() != null && !item.getArticle().getCoverUrl().isEmpty()) {
            Glide
                    .with(itemView.getContext().getApplicationContext())
                    .load(item.getArticle().getCoverUrl())
                    .into(cover);
        } else {
            cover.setImageResource(R.drawable.place_holder_video);
        }

        cover.setVisibility(View.VISIBLE);
        ivReview.setVisibility(View.GONE);
        title.setText(item.getArticle().getTitle());
        description.setText(getSourceName(item.getArticle().getSource()) + " - " + CommonUtils.formatDateDmy(item.getArticle().getPubdate()));
        videoUrl = item.getUrlVideo();
        this.actionListener = actionListener;
        // The overlay is reset to fully opaque, which matches the stopped look that start fades
        // out.
        overLay.setAlpha(1);

        // The state picks the status views: 0 and 1 show the spinner, 2 shows neither, and 3 shows
        // the tappable error text; any other value leaves both views as the previous bind left
        // them.
        if (item.getState() == 0 || item.getState() == 1) {
            Logger.log("show loading view for item!");
            videoLoading.setVisibility(View.VISIBLE);
            videoStatus.setVisibility(View.GONE);

        } else if (item.getState() == 2) {
            videoLoading.setVisibility(View.GONE);
            videoStatus.setVisibility(View.GONE);

        } else if (item.getState() == 3) {
            Logger.log("hide loading view for item!");
            videoLoading.setVisibility(View.GONE);
            videoStatus.setVisibility(View.VISIBLE);
            videoStatus.setOnClickListener(this);
        }
    }

    /**
     * Plain-URL variant: it sets no title or description, turns sharing off and hides share, and
     * only a null poster falls back to the placeholder.
     */
    public void bindVideoUrl(String poster, String url, VideoActionListener actionListener) {
        this.shareEnabled = false;
        if (poster != null) {
            Glide
                    .with(itemView.getContext().getApplicationContext())
                    .load(poster)
                    .into(cover);
        } else {
            cover.setImageResource(R.drawable.place_holder_video);
        }

        videoStatus.setVisibility(View.GONE);
        cover.setVisibility(View.VISIBLE);
        share.setVisibility(View.GONE);
        videoUrl = url;
        this.actionListener = actionListener;
        overLay.setAlpha(1);
    }

    /**
     * Does nothing before initialize creates the helper. Only the exact values 0 and 1 switch the
     * mute buttons; e.g. a stored 0.5 changes the level but leaves both buttons as they were.
     */
    private void setVolume(float volume, boolean save) {
        if (playerHelper != null) {
            playerHelper.setVolume(volume);
            Logger.log("update volumn video : " + volume + " item : #" + getPlayerOrder());
            if (save) {
                // Saved only for user toggles; every other caller passes false and just applies
                // the stored level again.
                AppContainer.getInstance().getApiService().setVolumeVideo(volume);
            }
            if (volume == 0) {
                volumeOff.setVisibility(View.GONE);
                volumeUp.setVisibility(View.VISIBLE);
            } else if (volume == 1) {
                volumeOff.setVisibility(View.VISIBLE);
                volumeUp.setVisibility(View.GONE);
            }
        }
    }
}
