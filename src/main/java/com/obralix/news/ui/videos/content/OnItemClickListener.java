/*
 * Callback for a tapped list row, given the clicked view and its adapter position.
 */
package com.obralix.news.ui.videos.content;

import android.view.View;

public interface OnItemClickListener {
  void onItemClick(View view, int position);
}
