/*
 * Holds the square article row. The constructor caches the title, date and cover views and makes
 * the row its own click handler. bind() fills them and stores the listener that onClick uses.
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

public class ArticleSquareViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    private ImageView coverImage;
    private TextView titleView;
    private TextView pubDateView;

    private ArticleClickListener listener;

    /**
     * View lookups happen once per inflation, not on every bind.
     */
    ArticleSquareViewHolder(View view) {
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
        // The text is the source name, " - ", then the formatted publish date.
        pubDateView.setText(sourceName + " - " + CommonUtils.formatDateDmy(article.getPubdate()));
        // This holder uses the square drawable, not the rectangle one, as both placeholder and
        // error image.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.place_holder_square)
                .error(R.drawable.place_holder_square);
        // Loading with the application context keeps the request on the application lifecycle.
        Glide.with(coverImage.getContext().getApplicationContext())
                .load(article.getCoverUrl())
                .apply(options)
                .into(coverImage);
    }

    /**
     * Ignores the click while no listener is bound, otherwise forwards the view and
     * getAdapterPosition().
     */
    @Override
    public void onClick(View view) {
        if (listener != null)
            listener.onArticleClick(view, getAdapterPosition());
    }

}
