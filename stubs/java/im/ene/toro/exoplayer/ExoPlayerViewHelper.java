package im.ene.toro.exoplayer;

import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.media.VolumeInfo;
import im.ene.toro.widget.Container;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Toro's {@code exoplayer.ExoPlayerViewHelper} (Toro is not served here): one row's
 * player for one media URI, shown in the row's PlayerView ({@code ToroPlayer.getPlayerView()}).
 * The members are the ones the app's holders call.
 *
 * <p>How it behaves: {@link #initialize(Container, PlaybackInfo)} creates a
 * {@link SimpleExoPlayer}, sets it on the PlayerView, applies the info's volume and resume position
 * and prepares the media (READY on the next main-loop turn; see SimpleExoPlayer); a later call
 * keeps the running player. {@link #play()} and {@link #pause()} set playWhenReady; a play asked
 * before initialize takes effect when the player is made. The player's reports go to the
 * listeners: every state change to the {@link Playable.EventListener} ones; to the
 * {@link ToroPlayer.EventListener} ones buffering as onBuffering, ready as onPlaying or onPaused,
 * ended as onCompleted, the first frame as onFirstFrameRendered; errors to the
 * {@link ToroPlayer.OnErrorListener} ones. {@link #release()} drops the player and takes it off the
 * PlayerView.
 */
public class ExoPlayerViewHelper {

    private final ToroPlayer player;
    private final Uri uri;
    private final List<Playable.EventListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<ToroPlayer.EventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final List<ToroPlayer.OnErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    private SimpleExoPlayer exoPlayer;
    private float volume = 1f;
    private boolean playWhenReady;

    private final Player.EventListener bridge = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            for (Playable.EventListener listener : stateListeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
            for (ToroPlayer.EventListener listener : eventListeners) {
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        listener.onBuffering();
                        break;
                    case Player.STATE_READY:
                        if (playWhenReady) {
                            listener.onPlaying();
                        } else {
                            listener.onPaused();
                        }
                        break;
                    case Player.STATE_ENDED:
                        listener.onCompleted();
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            for (ToroPlayer.EventListener listener : eventListeners) {
                listener.onFirstFrameRendered();
            }
        }

        @Override
        public void onPlayerError(Exception error) {
            for (ToroPlayer.OnErrorListener listener : errorListeners) {
                listener.onError(error);
            }
        }
    };

    public ExoPlayerViewHelper(ToroPlayer player, Uri uri) {
        this.player = player;
        this.uri = uri;
    }

    public void initialize(Container container, PlaybackInfo playbackInfo) {
        if (exoPlayer != null) {
            return;
        }
        if (playbackInfo != null) {
            // A muted info becomes volume 0 and its volume is dropped, so getLatestPlaybackInfo
            // later reports mute with volume 0. Toro's helper keeps the mute flag and the volume
            // apart.
            volume = playbackInfo.getVolumeInfo().isMute() ? 0f : playbackInfo.getVolumeInfo().getVolume();
        }
        exoPlayer = new SimpleExoPlayer();
        exoPlayer.addListener(bridge);
        exoPlayer.setVolume(volume);
        View view = player.getPlayerView();
        if (view instanceof PlayerView) {
            ((PlayerView) view).setPlayer(exoPlayer);
        }
        exoPlayer.prepare(uri);
        // An earlier play applies once preparing, so no idle state (the rows' failure sign) is
        // reported for it.
        exoPlayer.setPlayWhenReady(playWhenReady);
        if (playbackInfo != null && playbackInfo.getResumePosition() >= 0) {
            exoPlayer.seekTo(playbackInfo.getResumePosition());
        }
    }

    public void play() {
        playWhenReady = true;
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    public void pause() {
        playWhenReady = false;
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    /** playWhenReady while the media is buffering or ready. */
    public boolean isPlaying() {
        if (exoPlayer == null || !exoPlayer.getPlayWhenReady()) {
            return false;
        }
        int state = exoPlayer.getPlaybackState();
        return state == Player.STATE_BUFFERING || state == Player.STATE_READY;
    }

    /** The current position and volume (no position before initialize). */
    public PlaybackInfo getLatestPlaybackInfo() {
        if (exoPlayer == null) {
            PlaybackInfo info = new PlaybackInfo();
            info.getVolumeInfo().setTo(volume == 0f, volume);
            return info;
        }
        return new PlaybackInfo(exoPlayer.getCurrentPosition(),
                new VolumeInfo(volume == 0f, volume));
    }

    public void release() {
        playWhenReady = false;
        if (exoPlayer == null) {
            return;
        }
        View view = player.getPlayerView();
        if (view instanceof PlayerView && ((PlayerView) view).getPlayer() == exoPlayer) {
            ((PlayerView) view).setPlayer(null);
        }
        exoPlayer.removeListener(bridge);
        exoPlayer.release();
        exoPlayer = null;
    }

    /** 0 (mute) to 1. */
    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
        if (exoPlayer != null) {
            exoPlayer.setVolume(this.volume);
        }
    }

    public void addEventListener(Playable.EventListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeEventListener(Playable.EventListener listener) {
        stateListeners.remove(listener);
    }

    public void addPlayerEventListener(ToroPlayer.EventListener listener) {
        if (listener != null && !eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    public void removePlayerEventListener(ToroPlayer.EventListener listener) {
        eventListeners.remove(listener);
    }

    public void addErrorListener(ToroPlayer.OnErrorListener listener) {
        if (listener != null && !errorListeners.contains(listener)) {
            errorListeners.add(listener);
        }
    }

    public void removeErrorListener(ToroPlayer.OnErrorListener listener) {
        errorListeners.remove(listener);
    }
}
