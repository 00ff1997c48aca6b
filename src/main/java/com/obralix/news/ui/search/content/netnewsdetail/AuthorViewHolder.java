/*
 * Renders an author block of an article body: the row's root view is itself the TextView, which
 * gets the HTML content parsed into styled text and then the shared default font and size.
 */
package com.obralix.news.ui.search.content.netnewsdetail;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obralix.news.util.FontUtils;

public class AuthorViewHolder extends RecyclerView.ViewHolder {
	private TextView textView;

	AuthorViewHolder(View itemView) {
		super(itemView);
		textView = (TextView) itemView;
	}

	@SuppressLint("NewApi")
	public void bind(String content) {
		// Compact mode exists only from API 24. Older versions use the deprecated one-argument
		// parse.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			textView.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
		} else {
			textView.setText(Html.fromHtml(content));
		}
		FontUtils.applyDefaultFont(textView);
		FontUtils.applyFontSize(textView);
	}
}
