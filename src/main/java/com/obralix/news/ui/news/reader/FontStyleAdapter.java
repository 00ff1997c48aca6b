/*
 * Supplies font names to an AdapterView and draws each entry in its own typeface. Entry 0 always
 * shows the system sans-serif face. Every other entry is loaded from the app's assets, using the
 * array element as the asset path.
 */
package com.obralix.news.ui.news.reader;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obralix.newspaper.R;

public class FontStyleAdapter extends BaseAdapter {
    private String[] fonts;
    private LayoutInflater inflater;

    public FontStyleAdapter(Context context, String[] fonts) {
        this.fonts = fonts;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return fonts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_font_style, viewGroup, false);
        }
        // The typeface is rebuilt from assets on every getView call, even for recycled views, and
        // fonts[0] is shown only as text, never opened as a file.
        Typeface font = position == 0 ? Typeface.SANS_SERIF
                : Typeface.createFromAsset(view.getContext().getAssets(), fonts[position]);
        TextView tv = (TextView) view;
        tv.setTypeface(font);
        tv.setText(fonts[position]);
        return view;
    }
}
