/*
 * Callback receiving a single item position through onItemSelected.
 */
package com.obralix.news.ui.themes.listener;

public interface PositionListener {
    void onItemSelected(int position);
}
