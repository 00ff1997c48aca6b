/*
 * Renders an HTML fragment into a row whose root view is a TextView. Trailing newlines are
 * trimmed, links are made tappable, and the app's default font and size are applied. bindElement
 * also centers elements tagged "italic" and start-aligns the rest. setHtmlText renders a raw
 * string the same way but leaves gravity unchanged.
 */
package com.obralix.news.adapter;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obralix.news.data.models.HtmlContentElement;
import com.obralix.news.util.FontUtils;

public class TextContentHolder extends RecyclerView.ViewHolder {

    private TextView textView;

    public TextContentHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView;
    }

    public void bindElement(HtmlContentElement el) {
        Spanned html;
        // Compact mode requires API 24; older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            html = Html.fromHtml(el.getContent(), Html.FROM_HTML_MODE_COMPACT);
        } else {
            html = Html.fromHtml(el.getContent());
        }
        textView.setText(FontUtils.trimTrailingNewlines(html));
        // Gravity is set in both branches because a recycled row keeps its last value.
        if (el.getTag().equals("italic")) {
            textView.setGravity(Gravity.CENTER);
        } else {
            textView.setGravity(Gravity.START);
        }
        // Without this movement method, link spans from the HTML would not respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        FontUtils.applyDefaultFont(textView);
        FontUtils.applyFontSize(textView);
    }

    /**
     * Unlike bindElement, this leaves gravity as it was and takes the raw string rather than an
     * element.
     */
    public void setHtmlText(String text) {
        Spanned html;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            html = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
        } else {
            html = Html.fromHtml(text);
        }
        textView.setText(FontUtils.trimTrailingNewlines(html));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        FontUtils.applyDefaultFont(textView);
        FontUtils.applyFontSize(textView);
    }
}
