/*
 * Results the presenter pushes to the reader screen: content or related items, load and download
 * outcomes, bookmark state, and a loading indicator shown before network loads.
 */
package com.obralix.news.ui.search.content;

import com.obralix.news.data.models.hot.NetNewsContent;
import com.obralix.news.data.models.hot.search.NetNewsData;
import com.obralix.news.base.BaseView;

public interface NetNewsReaderView extends BaseView {
    void showNewsContent(NetNewsContent newsContent);

    void showLoadError(String message);

    void showDownloadError();

    void showDownloadSuccess();

    void showRelatedNews(NetNewsData newsData);

    void showBookmarked();

    void showBookmarkAdded();

    void showNotBookmarked();

    void showBookmarkRemoved();

    void showLoading();
}
