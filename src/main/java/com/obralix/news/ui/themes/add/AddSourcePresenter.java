/*
 * Contract for requesting one page of articles for a topic and website, starting at a cursor.
 */
package com.obralix.news.ui.themes.add;

import com.obralix.news.base.Presenter;

public interface AddSourcePresenter<V extends AddSourceView> extends Presenter<V> {
    void loadArticles(int topicId, int websiteId, long pageCursor);
}
