/*
 * Callbacks through which the presenter reports a loaded page of articles or a load failure to the
 * screen.
 */
package com.obralix.news.ui.themes.add;

import com.obralix.news.base.BaseView;
import com.obralix.news.data.models.article.ArticleObject;

public interface AddSourceView extends BaseView {
    void onArticlesLoaded(ArticleObject articles);

    void onLoadError(String errorMessage);
}
