/*
 * Applies the user's chosen font face and text size to TextViews, reading both from AppContainer's
 * api service on every call. The name "Default" selects the system sans-serif face, and any other
 * name is loaded as an asset path. Size settings 1 to 4 pick the matching dimens, and every other
 * value falls back to font_size_5. A separate helper strips trailing newlines from text.
 */
package com.obralix.news.util;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.obralix.news.core.AppContainer;
import com.obralix.news.view.ViewUtils;
import com.obralix.newspaper.R;

public class FontUtils {
    public static void applyCustomFont(TextView textView) {
        String fontName = AppContainer.getInstance().getApiService().getFontName();

        if (fontName.equals("Default")) {
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            // createFromAsset builds a new Typeface from the asset on each call.
            textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), fontName), Typeface.BOLD);
        }
    }

    public static void applyDefaultFont(TextView textView) {
        String fontName = AppContainer.getInstance().getApiService().getFontName();

        if (fontName.equals("Default")) {
            textView.setTypeface(Typeface.SANS_SERIF);
        } else {
            textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), fontName));
        }
    }

    public static void applyScaledFontSize(TextView textView) {
        Resources resources = textView.getContext().getResources();
        float fontSizeSetting = AppContainer.getInstance().getApiService().getFontSizeInSp();

        float fontSizePixel;
        // These are exact float comparisons: 3.0 picks font_size_3, while 3.5 or 0 falls through
        // to font_size_5.
        if (fontSizeSetting == 1.0F) {
            fontSizePixel = resources.getDimension(R.dimen.font_size_1);
        } else if (fontSizeSetting == 2.0F) {
            fontSizePixel = resources.getDimension(R.dimen.font_size_2);
        } else if (fontSizeSetting == 3.0F) {
            fontSizePixel = resources.getDimension(R.dimen.font_size_3);
        } else if (fontSizeSetting == 4.0F) {
            fontSizePixel = resources.getDimension(R.dimen.font_size_4);
        } else {
            fontSizePixel = resources.getDimension(R.dimen.font_size_5);
        }

        // Adding ViewUtils.dpToPx(context, 2f) here is the only difference from applyFontSize.
        fontSizePixel = fontSizePixel + ViewUtils.dpToPx(textView.getContext(), 2f);

        // getDimension already returns pixels, so the size is set in PX to avoid scaling it a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePixel);
    }

    public static void applyFontSize(TextView textView) {
        Resources resources = textView.getContext().getResources();
        float fontSizeSetting = AppContainer.getInstance().getApiService().getFontSizeInSp();

        float fontSizePixel;
        if (fontSizeSetting == 1.0F) {
            fontSizePixel = resources.getDimension(R.dimen.font_size_1);
        } else if (fontSizeSetting == 2.0F) {
            fontSizePixel = resources.getDimension(R.dimen.font_size_2);
        } else if (fontSizeSetting == 3.0F) {
            fontSizePixel = resources.getDimension(R.dimen.font_size_3);
        } else if (fontSizeSetting == 4.0F) {
            fontSizePixel = resources.getDimension(R.dimen.font_size_4);
        } else {
            fontSizePixel = resources.getDimension(R.dimen.font_size_5);
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePixel);
    }

    /**
     * Removes trailing '\n' characters but always keeps at least one character. "ab" followed by
     * two newlines becomes "ab", and three newlines on their own become one newline. Carriage
     * returns are left in place.
     */
    public static CharSequence trimTrailingNewlines(CharSequence str) {
        if (str.length() <= 1) return str; // Don't modify string '\n'!!!!
        CharSequence s = str;
        while (s.length() > 1 && s.charAt(s.length() - 1) == '\n') {
            s = s.subSequence(0, s.length() - 1);
        }
        return s;
    }
}
