package im.ene.toro.media;

/**
 * Stand-in for Toro's {@code media.PlaybackInfo} (Toro is not served here): where to resume and at
 * what volume. The app creates empty ones and reads getResumePosition and getVolumeInfo; the Toro
 * helper fills them.
 */
public class PlaybackInfo {

    /** ExoPlayer's C.TIME_UNSET: no position known. */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    /**
     * Toro's PlaybackInfo also keeps a resume window and has setters, while here both fields are
     * fixed at construction.
     */
    private final long resumePosition;
    private final VolumeInfo volumeInfo;

    public PlaybackInfo() {
        this(TIME_UNSET, new VolumeInfo(false, 1f));
    }

    public PlaybackInfo(long resumePosition, VolumeInfo volumeInfo) {
        this.resumePosition = resumePosition;
        this.volumeInfo = volumeInfo;
    }

    /** In milliseconds; negative when no position is known. */
    public long getResumePosition() {
        return resumePosition;
    }

    /** The object itself, so changes to it stay with this info. */
    public VolumeInfo getVolumeInfo() {
        return volumeInfo;
    }
}
