package com.warkiz.widget;

/**
 * Stand-in for IndicatorSeekBar's {@code SeekParams} (IndicatorSeekBar is not served here): what
 * OnSeekChangeListener.onSeeking receives. The app reads none of it.
 */
public class SeekParams {

    /**
     * IndicatorSeekBar's own SeekParams also has thumbPosition and tickText, which this stub
     * leaves out.
     */
    public final IndicatorSeekBar seekBar;
    public final int progress;
    public final float progressFloat;
    public final boolean fromUser;

    public SeekParams(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.progressFloat = progressFloat;
        this.fromUser = fromUser;
    }
}
