package com.warkiz.widget;

/**
 * Stand-in for IndicatorSeekBar's {@code SeekParams} under its obfuscated name (IndicatorSeekBar is
 * not served here): what onSeeking ({@code e_2.a(j_2)}) receives. The app reads none of it.
 */
public class j_2 {

    public final IndicatorSeekBar seekBar;
    public final int progress;
    public final float progressFloat;
    public final boolean fromUser;

    public j_2(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.progressFloat = progressFloat;
        this.fromUser = fromUser;
    }
}
