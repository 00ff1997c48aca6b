/*
 * Callback receiving the position of a removed item through onItemRemoved.
 */
package com.obralix.news.ui.themes.listener;

public interface ItemRemoveListener {
    void onItemRemoved(int position);
}
