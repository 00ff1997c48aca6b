/*
 * Shows one image row whose root view is the ImageView itself. The URL is loaded with Glide only
 * when the API service's auto-show setting is on; otherwise the placeholder is shown. Clicks and
 * long clicks on the row are forwarded, with the adapter position, to the listener passed to
 * loadImage.
 */
package com.obralix.news.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.obralix.news.core.AppContainer;
import com.obralix.news.ui.news.content.ArticleActionListener;
import com.obralix.newspaper.R;

public class ImageContentHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private ImageView imageView;
    private ArticleActionListener contentListener;

    public ImageContentHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public void loadImage(String url, ArticleActionListener listener) {
        // Stored on every load so the handlers use the latest listener. A null listener makes both
        // handlers do nothing.
        contentListener = listener;
        if (AppContainer.getInstance().getApiService().isAutoShowImage()) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.place_holder_rectangle)
                    .error(R.drawable.place_holder_rectangle);
            // Using the application context means the request is not tied to an activity's
            // lifecycle.
            Glide.with(imageView.getContext().getApplicationContext()).load(url).apply(options).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.place_holder_rectangle);
        }
    }

    @Override
    public void onClick(View v) {
        if (contentListener != null) {
            contentListener.onArticleClick(v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (contentListener != null) {
            contentListener.onArticleLongClick(v, getAdapterPosition());
        }
        // Returning true consumes the long press even when there is no listener, so no ordinary
        // click follows it.
        return true;
    }
}
