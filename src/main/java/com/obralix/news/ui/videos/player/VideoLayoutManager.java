/*
 * Vertical list layout whose programmatic smooth scrolls go through TopSmoothScroller, so they run
 * faster than the default and land the target item at the top; vertical scrolling can also be
 * gated by the canScroll flag.
 */
package com.obralix.news.ui.videos.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VideoLayoutManager extends LinearLayoutManager {
    private boolean canScroll = true;

    public VideoLayoutManager(Context context) {
        super(context);
    }

    public VideoLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        super.startSmoothScroll(smoothScroller);
    }

    @Override
    public boolean canScrollVertically() {
        // Both the flag and the base orientation check must allow scrolling.
        return canScroll && super.canScrollVertically();
    }
}
