/*
 * Callback for taps and long presses on an article item, given the view and its position.
 */
package com.obralix.news.ui.news.content;

import android.view.View;

public interface ArticleActionListener {
    public void onArticleClick(View view, int position);

    public void onArticleLongClick(View view, int position);
}
