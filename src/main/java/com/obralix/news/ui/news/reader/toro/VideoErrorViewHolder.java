/*
 * Holds the video error row; showError, called on each bind, leaves the inflated layout unchanged.
 */
package com.obralix.news.ui.news.reader.toro;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VideoErrorViewHolder extends RecyclerView.ViewHolder {
    public VideoErrorViewHolder(View itemView) {
        super(itemView);
    }

    public void showError() {

    }
}
