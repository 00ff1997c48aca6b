/*
 * Single callback; both edit fragments implement it and register it while editing.
 */
package com.obralix.news.ui.themes.listener;

public interface BackListener {
    void onBack();
}
