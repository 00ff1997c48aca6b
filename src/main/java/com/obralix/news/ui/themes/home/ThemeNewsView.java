/*
 * Callbacks the presenter uses to report loading, a fetched website list, or an error message.
 */
package com.obralix.news.ui.themes.home;

import com.obralix.news.base.BaseView;
import com.obralix.news.data.models.article.Websites;

public interface ThemeNewsView extends BaseView {
  void onWebsitesLoaded(Websites websites);
  void showError(String message);
  void showLoading();
}
