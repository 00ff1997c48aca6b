/*
 * Marker view contract for the theme host screen, adding nothing to BaseView.
 */
package com.obralix.news.ui.themes;

import com.obralix.news.base.BaseView;

public interface ThemeView extends BaseView {
}
