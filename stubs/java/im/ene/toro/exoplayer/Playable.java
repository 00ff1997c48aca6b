package im.ene.toro.exoplayer;

/**
 * Stand-in for Toro's {@code exoplayer.Playable} (Toro is not served here). The app only uses its
 * nested listener types: {@link EventListener} and {@link DefaultEventListener}, which does
 * nothing. The Toro helper ({@link ExoPlayerViewHelper}) reports every playback-state change of
 * its player to them.
 */
public interface Playable {

    /**
     * Toro's EventListener extends ExoPlayer's Player.EventListener and more, while this one has
     * only onPlayerStateChanged.
     */
    interface EventListener {
        /** playbackState is one of ExoPlayer's Player.STATE_ constants. */
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);
    }

    /** Ignores everything. */
    class DefaultEventListener implements EventListener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }
    }
}
