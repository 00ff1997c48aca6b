/*
 * Holds the views of one article row and fills them from an Article. The constructor looks up the
 * views once, and bind sets the title, a "source - relative date" line and the cover image, and
 * stores the click listener. A click on the row is passed to that listener with the row's adapter
 * position, and the adapter then resolves the article.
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

public class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ImageView thumbnail;
    private TextView titleView;
    private TextView pubDateView;
    private ArticleClickListener listener;

    ArticleViewHolder(View itemView) {
        super(itemView);
        // Lookups happen once per holder, so rebinding to another article only sets content.
        thumbnail = itemView.findViewById(R.id.iv_news);
        titleView = itemView.findViewById(R.id.tv_title);
        TextView decriptionView = itemView.findViewById(R.id.tv_description);
        pubDateView = itemView.findViewById(R.id.tv_pub_date);
        itemView.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    void bind(Article article, String sourceName, ArticleClickListener listener) {
        // The listener is replaced on every bind; before the first bind it is null and clicks are
        // ignored.
        this.listener = listener;
        titleView.setText(article.getTitle());
        // For example, a source named "Daily" gives "Daily - " followed by the relative time from
        // CommonUtils.formatRelativeDate.
        pubDateView.setText(sourceName + " - " + CommonUtils.formatRelativeDate(article.getPubdate()));

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.place_holder_rectangle)
                .error(R.drawable.place_holder_rectangle);

        // Glide is given the application context, so the image request is not tied to the activity
        // that holds this row; the same placeholder is shown while loading and when loading fails.
        Glide.with(thumbnail.getContext().getApplicationContext())
                .load(article.getCoverUrl())
                .apply(options)
                .into(thumbnail);
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition gives the row's current position in the adapter, which the listener
        // uses to look up the article.
        if (listener != null) {
            listener.onArticleClick(v, getAdapterPosition());
        }
    }
}
