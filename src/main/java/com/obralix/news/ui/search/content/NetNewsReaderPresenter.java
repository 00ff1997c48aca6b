/*
 * Operations the reader screen asks of its presenter: fetching a story, its content and related
 * items, managing its bookmark, and saving an image, which retryDownload can replay.
 */
package com.obralix.news.ui.search.content;

import android.content.Context;

import com.obralix.news.data.models.hot.data.NetNewsDetail;
import com.obralix.news.base.Presenter;

public interface NetNewsReaderPresenter<V extends NetNewsReaderView> extends Presenter<V> {
    void loadNewsData(long netNewsId);

    void loadNewsContent(long contentId, long publicationId, long fakeId);

    void toggleBookmark(Context context, NetNewsDetail newsData);

    void checkBookmark(NetNewsDetail newsData);

    void downloadImage(String url);

    void loadRelatedNews(long id, long publicationId, long fakeId);

    void retryDownload();
}
