/*
 * Shows an article's description row, using the whole item view as the text view.
 */
package com.obralix.news.ui.news.reader.toro;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obralix.news.util.FontUtils;

public class DescriptionViewHolder extends RecyclerView.ViewHolder {

    private TextView text;

    public DescriptionViewHolder(View itemView) {
        super(itemView);
        // The cast requires the inflated root itself to be a TextView; any other root fails here
        // with ClassCastException.
        text = (TextView) itemView;
    }

    public void bindContent(String htmlContent) {
        FontUtils.applyCustomFont(text);
        FontUtils.applyScaledFontSize(text);
        text.setText(htmlContent);
    }
}
