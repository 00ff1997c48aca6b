package e.a.a.f;

import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import e.a.a.d_2;

import im.ene.toro.widget.Container;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Toro's {@code exoplayer.ExoPlayerViewHelper} under its obfuscated name (Toro is not
 * served here): one row's player for one media URI, shown in the row's PlayerView
 * ({@code d_2.d()}). The members are the ones the app's holders call, under their names.
 *
 * <p>How it behaves: {@code a(Container, PlaybackInfo)} (initialize) creates a
 * {@link SimpleExoPlayer}, sets it on the PlayerView, applies the info's volume and resume position
 * and prepares the media (READY on the next main-loop turn; see SimpleExoPlayer); a later call
 * keeps the running player. {@code h()} (play) and {@code g()} (pause) set playWhenReady; a play
 * asked before initialize takes effect when the player is made. The player's reports go to the
 * listeners: every state change to the {@link h_2.b_2} ones; to the {@link d_2.b_2} ones buffering
 * as {@code d()}, ready as {@code c()} (playing) or {@code a()} (paused), ended as {@code e()}, the
 * first frame as {@code b()}; errors to the {@link d_2.a_2} ones. {@code d()} (release) drops the
 * player and takes it off the PlayerView.
 */
public class f_2 {

    private final d_2 player;
    private final Uri uri;
    private final List<h_2.b_2> stateListeners = new CopyOnWriteArrayList<>();
    private final List<d_2.b_2> eventListeners = new CopyOnWriteArrayList<>();
    private final List<d_2.a_2> errorListeners = new CopyOnWriteArrayList<>();
    private SimpleExoPlayer exoPlayer;
    private float volume = 1f;
    private boolean playWhenReady;

    private final Player.EventListener bridge = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            for (h_2.b_2 listener : stateListeners) {
                listener.a(playWhenReady, playbackState);
            }
            for (d_2.b_2 listener : eventListeners) {
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        listener.d();
                        break;
                    case Player.STATE_READY:
                        if (playWhenReady) {
                            listener.c();
                        } else {
                            listener.a();
                        }
                        break;
                    case Player.STATE_ENDED:
                        listener.e();
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            for (d_2.b_2 listener : eventListeners) {
                listener.b();
            }
        }

        @Override
        public void onPlayerError(Exception error) {
            for (d_2.a_2 listener : errorListeners) {
                listener.a(error);
            }
        }
    };

    public f_2(d_2 player, Uri uri) {
        this.player = player;
        this.uri = uri;
    }

    /** initialize. */
    public void a(Container container, e.a.a.h.a_2 playbackInfo) {
        if (exoPlayer != null) {
            return;
        }
        if (playbackInfo != null) {
            volume = playbackInfo.f().isMute() ? 0f : playbackInfo.f().getVolume();
        }
        exoPlayer = new SimpleExoPlayer();
        exoPlayer.addListener(bridge);
        exoPlayer.setVolume(volume);
        View view = player.d();
        if (view instanceof PlayerView) {
            ((PlayerView) view).setPlayer(exoPlayer);
        }
        exoPlayer.prepare(uri);
        // An earlier play applies once preparing, so no idle state (the rows' failure sign) is
        // reported for it.
        exoPlayer.setPlayWhenReady(playWhenReady);
        if (playbackInfo != null && playbackInfo.a() >= 0) {
            exoPlayer.seekTo(playbackInfo.a());
        }
    }

    /** play. */
    public void h() {
        playWhenReady = true;
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    /** pause. */
    public void g() {
        playWhenReady = false;
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    /** isPlaying: playWhenReady while the media is buffering or ready. */
    public boolean f() {
        if (exoPlayer == null || !exoPlayer.getPlayWhenReady()) {
            return false;
        }
        int state = exoPlayer.getPlaybackState();
        return state == Player.STATE_BUFFERING || state == Player.STATE_READY;
    }

    /** getLatestPlaybackInfo: the current position and volume (no position before initialize). */
    public e.a.a.h.a_2 e() {
        if (exoPlayer == null) {
            e.a.a.h.a_2 info = new e.a.a.h.a_2();
            info.f().setTo(volume == 0f, volume);
            return info;
        }
        return new e.a.a.h.a_2(exoPlayer.getCurrentPosition(),
                new im.ene.toro.media.VolumeInfo(volume == 0f, volume));
    }

    /** release. */
    public void d() {
        playWhenReady = false;
        if (exoPlayer == null) {
            return;
        }
        View view = player.d();
        if (view instanceof PlayerView && ((PlayerView) view).getPlayer() == exoPlayer) {
            ((PlayerView) view).setPlayer(null);
        }
        exoPlayer.removeListener(bridge);
        exoPlayer.release();
        exoPlayer = null;
    }

    /** setVolume: 0 (mute) to 1. */
    public void a(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
        if (exoPlayer != null) {
            exoPlayer.setVolume(this.volume);
        }
    }

    /** addEventListener (Playable.EventListener). */
    public void a(h_2.b_2 listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    /** removeEventListener (Playable.EventListener). */
    public void b(h_2.b_2 listener) {
        stateListeners.remove(listener);
    }

    /** addPlayerEventListener (ToroPlayer.EventListener). */
    public void a(d_2.b_2 listener) {
        if (listener != null && !eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    /** removePlayerEventListener (ToroPlayer.EventListener). */
    public void b(d_2.b_2 listener) {
        eventListeners.remove(listener);
    }

    /** addErrorListener (ToroPlayer.OnErrorListener). */
    public void a(d_2.a_2 listener) {
        if (listener != null && !errorListeners.contains(listener)) {
            errorListeners.add(listener);
        }
    }

    /** removeErrorListener (ToroPlayer.OnErrorListener). */
    public void b(d_2.a_2 listener) {
        errorListeners.remove(listener);
    }
}
