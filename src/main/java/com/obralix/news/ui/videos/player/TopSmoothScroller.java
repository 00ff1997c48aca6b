package com.obralix.news.ui.videos.player;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller built by VideoLayoutManager for each requested scroll.
 */
public class TopSmoothScroller extends LinearSmoothScroller {
    TopSmoothScroller(Context context) {
        super(context);
    }

    /**
     * Returns five times the parent's value.
     */
    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        //Speed of movement
        return super.calculateSpeedPerPixel(displayMetrics) * 5f;
    }

    /**
     * A fixed -1, whatever the scroll direction.
     */
    @Override
    protected int getVerticalSnapPreference() {
        // Align the target item with the top of the list
        return -1;
    }
}
