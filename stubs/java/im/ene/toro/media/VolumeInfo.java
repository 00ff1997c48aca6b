package im.ene.toro.media;

/**
 * Stand-in for Toro's {@code media.VolumeInfo} (Toro is not served here). The app reaches it only
 * through {@code PlaybackInfo.getVolumeInfo()} and calls setMute; the getters and
 * {@link #setTo(boolean, float)} are for the Toro helper.
 */
public class VolumeInfo {

    private boolean mute;
    private float volume;

    public VolumeInfo(boolean mute, float volume) {
        setTo(mute, volume);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setTo(boolean mute, float volume) {
        this.mute = mute;
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    public boolean isMute() {
        return mute;
    }

    public float getVolume() {
        return volume;
    }
}
