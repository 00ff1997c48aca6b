package com.obralix.news.ui.news.reader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.b.a.c_2;
import c.b.a.r.f_2;

import com.obralix.news.data.models.article.Article;
import com.obralix.news.ui.news.content.ArticleClickListener;
import com.obralix.news.util.CommonUtils;
import com.obralix.newspaper.R;

/**
 * Row holder for an article list. The whole row is the click target, and clicks before the first
 * bind are ignored because no listener is set yet.
 */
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
        itemView.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    public void bind(Article item, String website, ArticleClickListener listener) {
        this.listener = listener;
        titleView.setText(item.getTitle());
        // Shows the website name and the formatted publication date on one line, e.g. "Site - "
        // followed by the date.
        pubDateView.setText(website + " - " + CommonUtils.formatDate(item.getPubdate()));
        f_2 options = new f_2()
                .c()
                .b(R.drawable.place_holder_rectangle)
                .a(R.drawable.place_holder_rectangle);
        Context context = thumbnail.getContext();
        // The image request is started with the application context, not the view's own context.
        c_2.e(context.getApplicationContext())
                .a(item.getCoverUrl())
                .a(options)
                .a(thumbnail);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onArticleClick(view, m());
        }
    }

    /**
     * Same as bind, but with ready-made strings; website is shown as given, with no date added.
     */
    public void bindStrings(String title, String website, String cover, ArticleClickListener listener) {
        this.listener = listener;
        titleView.setText(title);
        pubDateView.setText(website);
        f_2 options = new f_2()
                .c()
                .b(R.drawable.place_holder_rectangle)
                .a(R.drawable.place_holder_rectangle);
        Context context = thumbnail.getContext();
        c_2.e(context.getApplicationContext())
                .a(cover)
                .a(options)
                .a(thumbnail);
    }

}
