package com.obralix.news.ui.news.content;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.b.a.c_2;
import c.b.a.r.f_2;

import com.obralix.news.data.models.article.Article;
import com.obralix.news.util.CommonUtils;
import com.obralix.newspaper.R;

/**
 * Holder for the square layout. It uses the square placeholder drawable where the other holders
 * use the rectangle one.
 */
public class ArticleSquareViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    private ImageView coverImage;
    private TextView titleView;
    private TextView pubDateView;

    private ArticleClickListener listener;

    /**
     * This holder has no description view. Only the image, title and date are looked up.
     */
    ArticleSquareViewHolder(View view) {
        super(view);
        coverImage = view.findViewById(R.id.iv_news);
        titleView = view.findViewById(R.id.tv_title);
        pubDateView = view.findViewById(R.id.tv_pub_date);
        view.setOnClickListener(this);
    }

    /**
     * The date line reads "sourceName - formattedDate". The listener is replaced every time this
     * holder is rebound.
     */
    @SuppressLint("SetTextI18n")
    void bind(Article article, String sourceName, ArticleClickListener listener) {
        this.listener = listener;
        titleView.setText(article.getTitle());
        pubDateView.setText(sourceName + " - " + CommonUtils.formatDate(article.getPubdate()));
        // The square placeholder is passed to both option calls.
        f_2 options = new f_2()
                .c()
                .b(R.drawable.place_holder_square)
                .a(R.drawable.place_holder_square);
        c_2.e(coverImage.getContext().getApplicationContext())
                .a(article.getCoverUrl())
                .a(options)
                .a(coverImage);
    }

    @Override
    public void onClick(View view) {
        // Nothing happens until a non-null listener has been bound.
        if (listener != null)
            listener.onArticleClick(view, m());
    }

}
