/*
 * Callbacks the video presenter calls on the main thread with a detail result, a page or an error
 * message.
 */
package com.obralix.news.ui.search.video;

import com.obralix.news.base.BaseView;
import com.obralix.news.data.models.hot.search.NetNewsData;

public interface NetNewsVideoView extends BaseView {
    void showNewsDetail(NetNewsData detail);

    void showMoreNews(NetNewsData data);

    void showLoadMoreError(String errorMsg);

    void showMessage(String s);
}
