/*
 * Item callbacks for the source grids; EditSourceNewsFragment implements all four, each receiving
 * a view and a position.
 */
package com.obralix.news.ui.themes.listener;

import android.view.View;

public interface SourceItemListener {

    void moveToFeatured(View v, int position);

    void moveToSuggest(View v, int position);

    void openFeaturedItem(View v, int position);

    void openSuggestItem(View v, int position);
}
