package com.obralix.news.ui.videos.player;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.k;

/**
 * Smooth scroller built by VideoLayoutManager for each requested scroll.
 */
public class TopSmoothScroller extends k {
    TopSmoothScroller(Context context) {
        super(context);
    }

    /**
     * Returns five times the parent's value.
     */
    @Override
    protected float a(DisplayMetrics displayMetrics) {
        //Speed of movement
        return super.a(displayMetrics) * 5f;
    }

    /**
     * A fixed -1, whatever the scroll direction.
     */
    @Override
    protected int j() {
        // Align the target item with the top of the list
        return -1;
    }
}
