/*
 * Shows one inline image of an article body. It loads the URL with Glide only when the API
 * service's auto-show-image setting is on, and otherwise shows the placeholder rectangle.
 */
package com.obralix.news.ui.search.content.netnewsdetail;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obralix.news.core.AppContainer;
import com.obralix.newspaper.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {

	private ImageView imageView;

	public ImageViewHolder(View itemView) {
		super(itemView);
		imageView = (ImageView) itemView;
	}

	public void bind(String url) {
		if (AppContainer.getInstance().getApiService().isAutoShowImage()) {
			// The same placeholder is shown while loading and on load failure, so a broken URL
			// looks the same as an image still loading.
			RequestOptions options = new RequestOptions()
					.placeholder(R.drawable.place_holder_rectangle)
					.error(R.drawable.place_holder_rectangle);
			// Glide is given the application context, so the request is not tied to an activity's
			// lifecycle.
			Glide.with(this.imageView.getContext().getApplicationContext())
					.load(url)
					.apply(options)
					.into(imageView);
		} else {
			// Setting the placeholder here also replaces any image left in this recycled holder by
			// an earlier bind.
			this.imageView.setImageResource(R.drawable.place_holder_rectangle);
		}
	}
}
