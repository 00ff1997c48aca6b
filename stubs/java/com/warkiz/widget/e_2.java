package com.warkiz.widget;

/**
 * Stand-in for IndicatorSeekBar's {@code OnSeekChangeListener} under its obfuscated name
 * (IndicatorSeekBar is not served here), with the three callbacks the app implements:
 * {@code a(j_2)} onSeeking, {@code a(IndicatorSeekBar)} onStartTrackingTouch and
 * {@code b(IndicatorSeekBar)} onStopTrackingTouch.
 */
public interface e_2 {

    /** onSeeking: the progress changed (by touch, or by setProgress with fromUser false). */
    void a(j_2 seekParams);

    /** onStartTrackingTouch. */
    void a(IndicatorSeekBar seekBar);

    /** onStopTrackingTouch: the finger is lifted; getProgress() holds the chosen value. */
    void b(IndicatorSeekBar seekBar);
}
