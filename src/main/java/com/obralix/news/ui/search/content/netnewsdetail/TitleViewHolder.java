/*
 * Parses the article title HTML into the row's root TextView. bind sets the view to GONE before
 * filling it, so the text is kept but not shown.
 */
package com.obralix.news.ui.search.content.netnewsdetail;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TitleViewHolder extends RecyclerView.ViewHolder {
	private TextView textView;

	public TitleViewHolder(View itemView) {
		super(itemView);
		textView = (TextView) itemView;
	}

	public void bind(String title) {
		textView.setVisibility(View.GONE);
		// No font helpers are applied here, so the layout's own text style applies.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			textView.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT));
		} else {
			textView.setText(Html.fromHtml(title));
		}
	}
}
