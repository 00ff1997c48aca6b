/*
 * Holds the wide card article row. The constructor caches the title, date and cover views and
 * makes the row its own click handler. bind() sets the texts, starts the cover load and stores the
 * listener that onClick calls.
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

public class ArticleWideCardViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    private ImageView coverImage;
    private TextView titleView;
    private TextView pubDateView;

    private ArticleClickListener listener;

    /**
     * Runs once per inflated row, so later binds of the recycled row reuse these references.
     */
    ArticleWideCardViewHolder(View view) {
        super(view);
        coverImage = view.findViewById(R.id.iv_news);
        titleView = view.findViewById(R.id.tv_title);
        TextView descriptionView = view.findViewById(R.id.tv_description);
        pubDateView = view.findViewById(R.id.tv_pub_date);
        view.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    void bind(Article article, String sourceName, ArticleClickListener listener) {
        // Overwritten on every bind, so clicks go to the listener of the latest bind.
        this.listener = listener;
        titleView.setText(article.getTitle());
        // Joins the source name and formatted date with " - ", for example "Daily - " plus the
        // date text.
        pubDateView.setText(sourceName + " - " + CommonUtils.formatDateDmy(article.getPubdate()));
        // The rectangle drawable covers both the loading state and a failed load.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.place_holder_rectangle)
                .error(R.drawable.place_holder_rectangle);
        // Passing the application context binds the request to the application lifecycle.
        Glide.with(coverImage.getContext().getApplicationContext())
                .load(article.getCoverUrl())
                .apply(options)
                .into(coverImage);
    }

    @Override
    public void onClick(View view) {
        // A null listener, or a click before any bind, is ignored. The value of getAdapterPosition() is passed as
        // the position argument.
        if (listener != null)
            listener.onArticleClick(view, getAdapterPosition());
    }
}
