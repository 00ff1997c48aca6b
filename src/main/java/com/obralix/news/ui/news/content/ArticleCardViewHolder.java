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
 * Holder for the card layout. The click listener is replaced on every bind, so a recycled holder
 * reports to whichever listener was bound last.
 */
public class ArticleCardViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    private ImageView coverImage;
    private TextView titleView;
    private TextView pubDateView;

    private ArticleClickListener listener;

    /**
     * Views are looked up once here so that binding does no lookups. The whole item view is the
     * click target.
     */
    ArticleCardViewHolder(View view) {
        super(view);
        coverImage = view.findViewById(R.id.iv_news);
        titleView = view.findViewById(R.id.tv_title);
        TextView descriptionView = view.findViewById(R.id.tv_description);
        pubDateView = view.findViewById(R.id.tv_pub_date);
        view.setOnClickListener(this);
    }

    /**
     * The date line is built by concatenation, e.g. "Source - <formatted date>", which is why the
     * lint warning is suppressed.
     */
    @SuppressLint("SetTextI18n")
    void bind(Article article, String sourceName, ArticleClickListener listener) {
        this.listener = listener;
        titleView.setText(article.getTitle());
        pubDateView.setText(sourceName + " - " + CommonUtils.formatDate(article.getPubdate()));
        f_2 options = new f_2()
                .c()
                .b(R.drawable.place_holder_rectangle)
                .a(R.drawable.place_holder_rectangle);
        c_2.e(coverImage.getContext())
                .a(article.getCoverUrl())
                .a(options)
                .a(coverImage);
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before the first bind, or with a null listener, are dropped. The
        // value of m() is passed as the position.
        if (listener != null)
            listener.onArticleClick(view, m());
    }
}
