/*
 * Holds the views of one article row and fills them either from an Article (bind) or from plain
 * strings (bindStrings). Both variants load the cover through Glide with center crop and one
 * placeholder drawable shown while loading and on failure. Each bind call stores its listener on
 * the holder. The row's own click handler then forwards taps to that listener with the holder's
 * current adapter position.
 */
package com.obralix.news.ui.news.reader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.obralix.news.data.models.article.Article;
import com.obralix.news.ui.news.content.ArticleClickListener;
import com.obralix.news.util.CommonUtils;
import com.obralix.newspaper.R;

public class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ArticleClickListener listener;
    private TextView titleView;
    private TextView pubDateView;
    private ImageView thumbnail;

    public ArticleViewHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.iv_news);
        titleView = itemView.findViewById(R.id.tv_title);
        TextView descriptionView = itemView.findViewById(R.id.tv_description);
        pubDateView = itemView.findViewById(R.id.tv_pub_date);
        // Registered once per holder; because holders are recycled, clicks reach whichever
        // listener the most recent bind or bindStrings call stored.
        itemView.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    public void bind(Article item, String website, ArticleClickListener listener) {
        this.listener = listener;
        titleView.setText(item.getTitle());
        // Builds the line as the source name, then " - ", then CommonUtils.formatDateDmy of the
        // publication date; e.g. source "X" gives "X - " followed by that formatted date.
        pubDateView.setText(website + " - " + CommonUtils.formatDateDmy(item.getPubdate()));
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.place_holder_rectangle)
                .error(R.drawable.place_holder_rectangle);
        Context context = thumbnail.getContext();
        // Glide is given the application context, so the request is not tied to any activity's
        // lifecycle.
        Glide.with(context.getApplicationContext())
                .load(item.getCoverUrl())
                .apply(options)
                .into(thumbnail);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // Reports the position at click time rather than at bind time, so rows shifted since
            // binding still report their current index.
            listener.onArticleClick(view, getAdapterPosition());
        }
    }

    public void bindStrings(String title, String website, String cover, ArticleClickListener listener) {
        this.listener = listener;
        titleView.setText(title);
        pubDateView.setText(website);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.place_holder_rectangle)
                .error(R.drawable.place_holder_rectangle);
        Context context = thumbnail.getContext();
        Glide.with(context.getApplicationContext())
                .load(cover)
                .apply(options)
                .into(thumbnail);
    }

}
