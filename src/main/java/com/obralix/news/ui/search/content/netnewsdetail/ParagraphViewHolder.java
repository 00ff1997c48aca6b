/*
 * Renders a paragraph block of an article body as HTML in the row's root TextView. It drops the
 * trailing newlines left by the parse, makes links tappable, and applies the shared default font
 * and size.
 */
package com.obralix.news.ui.search.content.netnewsdetail;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obralix.news.util.FontUtils;

public class ParagraphViewHolder extends RecyclerView.ViewHolder {
	private TextView textView;

	ParagraphViewHolder(@NonNull View itemView) {
		super(itemView);
		textView = (TextView) itemView;
	}

	@SuppressLint("NewApi")
	public void bind(String src) {
		Spanned spanned = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			spanned = Html.fromHtml(src, Html.FROM_HTML_MODE_COMPACT);
		} else {
			spanned = Html.fromHtml(src);
		}
		// fromHtml ends block elements such as paragraphs with line breaks. Trimming them keeps
		// blank space from building up under each paragraph row.
		this.textView.setText(FontUtils.trimTrailingNewlines(spanned));
		// Without LinkMovementMethod, URL spans from the HTML would be drawn but would not respond
		// to taps.
		this.textView.setMovementMethod(LinkMovementMethod.getInstance());
		FontUtils.applyDefaultFont(textView);
		FontUtils.applyFontSize(textView);
	}

}
