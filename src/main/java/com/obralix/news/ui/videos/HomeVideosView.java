/*
 * Callbacks the videos home screen receives: a loaded category set or an error message.
 */
package com.obralix.news.ui.videos;

import com.obralix.news.data.models.video.VideoCategory;
import com.obralix.news.base.BaseView;

interface HomeVideosView extends BaseView {
  void showVideoCategories(VideoCategory videoCategory);

  void showError(String e);
}
