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
 * Holds one article row. A click is forwarded to the listener set by the latest bind.
 */
public class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ImageView thumbnail;
    private TextView titleView;
    private TextView pubDateView;
    private ArticleClickListener listener;

    ArticleViewHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.iv_news);
        titleView = itemView.findViewById(R.id.tv_title);
        TextView decriptionView = itemView.findViewById(R.id.tv_description);
        pubDateView = itemView.findViewById(R.id.tv_pub_date);
        itemView.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    void bind(Article article, String sourceName, ArticleClickListener listener) {
        this.listener = listener;
        titleView.setText(article.getTitle());
        pubDateView.setText(sourceName + " - " + CommonUtils.formatRelativeDate(article.getPubdate()));

        f_2 options = new f_2()
                .c()
                .b(R.drawable.place_holder_rectangle)
                .a(R.drawable.place_holder_rectangle);

        c_2.e(thumbnail.getContext().getApplicationContext())
                .a(article.getCoverUrl())
                .a(options)
                .a(thumbnail);
    }

    @Override
    public void onClick(View v) {
        // A click before the first bind does nothing.
        if (listener != null) {
            listener.onArticleClick(v, m());
        }
    }
}
