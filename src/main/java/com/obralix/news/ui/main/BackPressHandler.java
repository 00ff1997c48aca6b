/*
 * Contract for screens that can act on a back press.
 */
package com.obralix.news.ui.main;

public interface BackPressHandler {
    boolean isBackPressConsumed();

    boolean handleBackPress();
}
