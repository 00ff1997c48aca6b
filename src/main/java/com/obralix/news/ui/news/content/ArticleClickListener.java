/*
 * Single callback giving the clicked view and its adapter position.
 */
package com.obralix.news.ui.news.content;

import android.view.View;

public interface ArticleClickListener {
    public void onArticleClick(View view, int position);
}
