/*
 * Row holder for an article. bind fills the title, a "source - date" line and a cover image loaded
 * through Glide, and shows or hides a delete icon. Both the row and the delete icon send their
 * clicks to onClick, which reports them to the ItemClickListener given at bind time.
 */
package com.obralix.news.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obralix.news.data.models.article.Article;
import com.obralix.news.ui.personal.listener.ItemClickListener;
import com.obralix.news.util.CommonUtils;
import com.obralix.newspaper.R;

public class ArticleViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {
    private ImageView newsImage;
    private ImageView deleteButton;
    private TextView title;
    private TextView pubDate;
    private ItemClickListener listener;

    public ArticleViewHolder(View itemView) {
        super(itemView);
        newsImage = itemView.findViewById(R.id.iv_news);
        deleteButton = itemView.findViewById(R.id.iv_delete);
        title = itemView.findViewById(R.id.tv_title);
        TextView description = itemView.findViewById(R.id.tv_description);
        pubDate = itemView.findViewById(R.id.tv_pub_date);
        itemView.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    public void bind(Article article, String source, ItemClickListener listener, boolean showDelete) {
        // Kept so that onClick can reach the listener passed in the latest bind.
        this.listener = listener;
        title.setText(article.getTitle());
        // For source "Daily" the line reads "Daily - " followed by the date as formatted by
        // CommonUtils.formatDateDmy.
        pubDate.setText(source
                                + " - "
                                + CommonUtils.formatDateDmy(article.getPubdate()));
        // Visibility is set on every bind because recycled holders keep the state of the article
        // they showed before.
        if (showDelete) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        deleteButton.setOnClickListener(this);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop()
                        .placeholder(R.drawable.place_holder_rectangle)
                        .error(R.drawable.place_holder_rectangle);

        // Loading with the application context ties the request to the application's lifecycle
        // rather than the hosting screen's. The same drawable serves as both placeholder and error
        // image.
        com.bumptech.glide.Glide.with(newsImage.getContext().getApplicationContext())
                .load(article.getCoverUrl())
                .apply(options)
                .into(newsImage);

    }

    @Override
    public void onClick(View v) {
        // A tap on the delete icon is reported through onItemRemove with the current adapter
        // position.
        if (v.getId() == R.id.iv_delete) {
            listener.onItemRemove(v, getAdapterPosition());
        }
        if (listener != null) {
            listener.onItemClick(v, getAdapterPosition());
        }
    }

}
