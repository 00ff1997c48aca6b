/*
 * Callback surface of the player screen; the presenter calls these on the main thread and only
 * while getView() returns a view.
 */
package com.obralix.news.ui.videos.player;

import com.obralix.news.base.BaseView;
import com.obralix.news.data.models.article.ArticleObject;

/**
 * What VideoPresenter reports to the player screen. onVideoUrlResolved gets the first item's video
 * URL; reloadVideoList is called instead when that URL cannot be found. onLoadMoreError can receive
 * null, because the presenter passes the failure's getMessage() unchanged.
 */
public interface VideoView extends BaseView {
    void onVideoUrlResolved(String url);

    void reloadVideoList();

    void onMoreVideosLoaded(ArticleObject data);

    void onLoadMoreError(String msg);
}
