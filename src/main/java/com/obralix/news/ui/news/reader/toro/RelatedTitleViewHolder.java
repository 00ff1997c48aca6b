/*
 * Holder for the related-articles heading row; its layout needs no bound data.
 */
package com.obralix.news.ui.news.reader.toro;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RelatedTitleViewHolder extends RecyclerView.ViewHolder {

    public RelatedTitleViewHolder(View itemView) {
        super(itemView);
    }
}
