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
 * Holder for the complex layout, which takes every tenth position. It binds like the wide holder,
 * with the rectangle placeholder.
 */
public class ArticleComplexViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    private ImageView coverImage;
    private TextView titleView;
    private TextView pubDateView;

    private ArticleClickListener listener;

    /**
     * Only the image, title and date views are looked up. The whole item view is the click target.
     */
    ArticleComplexViewHolder(View view) {
        super(view);
        coverImage = view.findViewById(R.id.iv_news);
        titleView = view.findViewById(R.id.tv_title);
        pubDateView = view.findViewById(R.id.tv_pub_date);
        view.setOnClickListener(this);
    }

    /**
     * The date line is concatenated as "sourceName - formattedDate". Rebinding replaces the stored
     * listener.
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
        c_2.e(coverImage.getContext().getApplicationContext())
                .a(article.getCoverUrl())
                .a(options)
                .a(coverImage);
    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped while no listener is bound. The value of m() is passed as the
        // position.
        if (listener != null)
            listener.onArticleClick(view, m());
    }
}
