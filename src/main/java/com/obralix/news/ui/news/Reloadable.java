/*
 * Contract for a screen that can request its content again on demand.
 */
package com.obralix.news.ui.news;

public interface Reloadable {
    void reload();
}
