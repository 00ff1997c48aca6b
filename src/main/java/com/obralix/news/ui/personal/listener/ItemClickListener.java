/*
 * Callbacks from the list adapter for opening, removing or opening net-news rows.
 */
package com.obralix.news.ui.personal.listener;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View v, int pos);

    void onItemRemove(View v, int pos);

    void onNetNewsClick(View v, int pos);
}
