/*
 * A RecyclerView holder for the trailing spacing row, with no data of its own.
 */
package com.obralix.news.ui.videos.player;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The empty row after the last video (item_spacing_video), shown once no more videos will load.
 * It holds no data; bind only makes sure the row is visible.
 */
public class SpacingViewHolder extends RecyclerView.ViewHolder {

    public SpacingViewHolder(View itemView) {
        super(itemView);
    }

    public void bind() {
        // bind takes no item, so every binding of this row looks the same.
        itemView.setVisibility(View.VISIBLE);
    }
}
