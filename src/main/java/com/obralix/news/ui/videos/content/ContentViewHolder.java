/*
 * Shows one article row, made of a title, a "source - date" line and a Glide-loaded cover. Row
 * clicks go to the listener given at bind time, together with the row's adapter position.
 */
package com.obralix.news.ui.videos.content;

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

public class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ImageView ivNews;
    private TextView tvTitle, tvPubDate;
    private OnItemClickListener clickListener;

    ContentViewHolder(View itemView) {
        super(itemView);
        ivNews = itemView.findViewById(R.id.iv_news);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvPubDate = itemView.findViewById(R.id.tv_pub_date);
        // The whole row is the click target, and onClick reports through whichever listener the
        // latest bind stored.
        itemView.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    void bind(Article article, String sourceName, OnItemClickListener itemClickListener) {
        clickListener = itemClickListener;
        tvTitle.setText(article.getTitle());
        tvPubDate.setText(sourceName + " - " + CommonUtils.formatDateDmy(article.getPubdate()));
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.place_holder_video)
                .error(R.drawable.place_holder_video);

        // Glide gets the application context, so the load is not tied to an activity lifecycle;
        // the same placeholder shows while loading and on failure, center-cropped to fill the
        // view.
        Glide
                .with(ivNews.getContext().getApplicationContext())
                .load(article.getCoverUrl())
                .apply(options)
                .into(ivNews);
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being removed
        // or laid out again, and that value is passed on unchanged.
        if (clickListener != null)
            clickListener.onItemClick(v, getAdapterPosition());
    }
}
