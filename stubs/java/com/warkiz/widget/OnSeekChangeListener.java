package com.warkiz.widget;

/**
 * Stand-in for IndicatorSeekBar's {@code OnSeekChangeListener} (IndicatorSeekBar is not served
 * here), with the three callbacks the app implements.
 */
public interface OnSeekChangeListener {

    /** The progress changed (by touch, or by setProgress with fromUser false). */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    /** The finger is lifted; getProgress() holds the chosen value. */
    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
