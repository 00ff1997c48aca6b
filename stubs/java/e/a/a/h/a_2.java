package e.a.a.h;

import im.ene.toro.media.VolumeInfo;

/**
 * Stand-in for Toro's {@code media.PlaybackInfo} under its obfuscated name (Toro is not served
 * here): where to resume and at what volume. The app creates empty ones and reads
 * getResumePosition ({@code a()}) and getVolumeInfo ({@code f()}); the Toro helper fills them.
 */
public class a_2 {

    /** ExoPlayer's C.TIME_UNSET: no position known. */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final long resumePosition;
    private final VolumeInfo volumeInfo;

    public a_2() {
        this(TIME_UNSET, new VolumeInfo(false, 1f));
    }

    public a_2(long resumePosition, VolumeInfo volumeInfo) {
        this.resumePosition = resumePosition;
        this.volumeInfo = volumeInfo;
    }

    /** getResumePosition, in milliseconds; negative when no position is known. */
    public long a() {
        return resumePosition;
    }

    /** getVolumeInfo: the object itself, so changes to it stay with this info. */
    public VolumeInfo f() {
        return volumeInfo;
    }
}
