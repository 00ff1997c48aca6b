package com.obralix.news.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import c.b.a.c_2;
import c.b.a.r.f_2;

import com.obralix.news.app.AppController;
import com.obralix.news.ui.news.content.ArticleActionListener;
import com.obralix.newspaper.R;

/**
 * Row showing one article image. Taps and long presses go to the listener given to loadImage,
 * along with the holder's position.
 */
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
        contentListener = listener;
        // When image loading is off, the placeholder is set directly so a recycled view does not
        // keep the previous image.
        if (AppController.getInstance().getApiService().shouldLoadImages()) {
            f_2 options = new f_2()
                    .b(R.drawable.place_holder_rectangle)
                    .a(R.drawable.place_holder_rectangle);
            c_2.e(imageView.getContext().getApplicationContext()).a(url).a(options).a(imageView);
        } else {
            imageView.setImageResource(R.drawable.place_holder_rectangle);
        }
    }

    @Override
    public void onClick(View v) {
        if (contentListener != null) {
            contentListener.onArticleClick(v, m());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (contentListener != null) {
            contentListener.onArticleLongClick(v, m());
        }
        // Returning true consumes the long press even with no listener, so no ordinary click
        // follows it.
        return true;
    }
}
