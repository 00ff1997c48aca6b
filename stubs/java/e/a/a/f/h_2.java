package e.a.a.f;

/**
 * Stand-in for Toro's {@code exoplayer.Playable} under its obfuscated name (Toro is not served
 * here). The app only uses its nested listener types: {@link b_2} (Playable.EventListener) and
 * {@link a_2} (Playable.DefaultEventListener, which does nothing), with onPlayerStateChanged under
 * the name {@code a(boolean, int)}. The Toro helper ({@link f_2}) reports every playback-state
 * change of its player to them.
 */
public interface h_2 {

    /** Playable.EventListener. */
    interface b_2 {
        /** onPlayerStateChanged: playbackState is one of ExoPlayer's Player.STATE_ constants. */
        void a(boolean playWhenReady, int playbackState);
    }

    /** Playable.DefaultEventListener: ignores everything. */
    class a_2 implements b_2 {
        @Override
        public void a(boolean playWhenReady, int playbackState) {
        }
    }
}
