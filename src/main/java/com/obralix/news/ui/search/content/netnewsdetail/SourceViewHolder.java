/*
 * Binds the publisher row: the source name text, the source icon loaded by Glide with the
 * placeholder rectangle while loading and on error, and the publish date prefixed with a middle
 * dot. After filling them, bind sets all three views to GONE.
 */
package com.obralix.news.ui.search.content.netnewsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obralix.newspaper.R;

public class SourceViewHolder extends RecyclerView.ViewHolder {

	private ImageView sourceIcon;
	private TextView sourceName;
	private TextView publishDate;

	public SourceViewHolder(View itemView) {
		super(itemView);
		// Children are looked up by id, so the inflated layout must contain iv_source, tv_source
		// and tv_pub_date, or bind will dereference null.
		sourceIcon = itemView.findViewById(R.id.iv_source);
		sourceName = itemView.findViewById(R.id.tv_source);
		publishDate = itemView.findViewById(R.id.tv_pub_date);
	}

	public void bind(String icon, String name, String date) {
		sourceName.setText(name);

		RequestOptions options = new RequestOptions()
				.placeholder(R.drawable.place_holder_rectangle)
				.error(R.drawable.place_holder_rectangle);
		Glide.with(this.sourceIcon.getContext().getApplicationContext())
				.load(icon)
				.apply(options)
				.into(sourceIcon);

		// A null date hides the date view. Otherwise the date is shown as " · date", so it reads
		// as a suffix to the source name.
		if (date == null) {
			publishDate.setVisibility(View.GONE);
		} else {
			publishDate.setVisibility(View.VISIBLE);
			publishDate.setText(" \u00B7 " + date);
		}
		publishDate.setVisibility(View.GONE);
		sourceName.setVisibility(View.GONE);
		sourceIcon.setVisibility(View.GONE);
	}
}
