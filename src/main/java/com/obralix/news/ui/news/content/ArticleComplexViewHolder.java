/*
 * Holds the complex article row. The constructor caches the title, date and cover views and sets
 * this holder as the row's click handler. bind() fills them and keeps the listener that onClick
 * calls.
 */
package com.obralix.news.ui.news.content;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.obralix.news.data.models.article.Article;
import com.obralix.news.util.CommonUtils;
import com.obralix.newspaper.R;

public class ArticleComplexViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    private ImageView coverImage;
    private TextView titleView;
    private TextView pubDateView;

    private ArticleClickListener listener;

    /**
     * Views are looked up once here and reused on each bind of the recycled row.
     */
    ArticleComplexViewHolder(View view) {
        super(view);
        coverImage = view.findViewById(R.id.iv_news);
        titleView = view.findViewById(R.id.tv_title);
        pubDateView = view.findViewById(R.id.tv_pub_date);
        view.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    void bind(Article article, String sourceName, ArticleClickListener listener) {
        this.listener = listener;
        titleView.setText(article.getTitle());
        // The line reads as the source name, a spaced hyphen, then the formatted publish date.
        pubDateView.setText(sourceName + " - " + CommonUtils.formatDateDmy(article.getPubdate()));
        // The rectangle drawable is shown both while loading and after a failed load.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.place_holder_rectangle)
                .error(R.drawable.place_holder_rectangle);
        // With the application context, Glide ties the request to the application's lifecycle
        // rather than to a screen's.
        Glide.with(coverImage.getContext().getApplicationContext())
                .load(article.getCoverUrl())
                .apply(options)
                .into(coverImage);
    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped while no listener is bound. The value of getAdapterPosition() is passed as the
        // position.
        if (listener != null)
            listener.onArticleClick(view, getAdapterPosition());
    }
}
