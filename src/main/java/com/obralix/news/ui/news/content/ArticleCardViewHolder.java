/*
 * Holds the card-style article row. The constructor looks up the views and makes the item view its
 * own click handler. bind() fills the title, the source-and-date line and the cover image, and
 * stores the listener that onClick forwards to.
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

public class ArticleCardViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    private ImageView coverImage;
    private TextView titleView;
    private TextView pubDateView;

    private ArticleClickListener listener;

    /**
     * Runs once per inflated row, so the view lookups are cached for every later bind of a
     * recycled row.
     */
    ArticleCardViewHolder(View view) {
        super(view);
        coverImage = view.findViewById(R.id.iv_news);
        titleView = view.findViewById(R.id.tv_title);
        TextView descriptionView = view.findViewById(R.id.tv_description);
        pubDateView = view.findViewById(R.id.tv_pub_date);
        view.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    void bind(Article article, String sourceName, ArticleClickListener listener) {
        // Replaced on each bind, so a recycled row reports to the listener of its latest bind.
        this.listener = listener;
        titleView.setText(article.getTitle());
        // A source name "Daily" gives "Daily - " followed by whatever formatDateDmy returns for
        // the publish date.
        pubDateView.setText(sourceName + " - " + CommonUtils.formatDateDmy(article.getPubdate()));
        // One drawable serves as the placeholder while the image loads and as the image when the
        // load fails.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.place_holder_rectangle)
                .error(R.drawable.place_holder_rectangle);
        // The load is started with the view's own context, unlike the other holders, which pass
        // the application context.
        Glide.with(coverImage.getContext())
                .load(article.getCoverUrl())
                .apply(options)
                .into(coverImage);
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before the first bind, or with a null listener, are dropped. The
        // value of getAdapterPosition() is passed as the position.
        if (listener != null)
            listener.onArticleClick(view, getAdapterPosition());
    }
}
