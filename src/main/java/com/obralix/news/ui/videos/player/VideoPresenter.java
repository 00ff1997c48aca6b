/*
 * Each method builds one RxJava request from the shared request manager, runs it on an io thread
 * and delivers the result on the main thread. The subscription is added to compositeDisposable
 * from BasePresenter. Every callback checks getView() before use, because the view may have gone
 * while the request ran. loadVideoUrl also writes a found URL into the shared preference storage,
 * keyed by the article id.
 */
package com.obralix.news.ui.videos.player;

import android.content.Context;

import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;

import common.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.jsoup.Jsoup;

/**
 * Loads what the player screen asks for: the video URL of the first item (type=6) and further
 * pages of articles (type=5). Results reach the view only while it is attached.
 */
public class VideoPresenter<V extends VideoView> extends BasePresenter<V> {

    public VideoPresenter(Context context) {
        super(context);
    }

    /**
     * Reads the first video element's source from the article content, where it is stored under
     * db24h_src, and keeps it under the article id so the next visit needs no request. A missing
     * URL or a failed request asks the view to build the list without one.
     */
    public void loadVideoUrl(String articleId) {
        Disposable disposable = AppContainer.getInstance().getRequestManager().fetchArticleContent(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(articleDataContent -> {
                    String urlVideo = null;
                    try {
                        // The attribute is renamed to src before parsing so that attr("src") finds
                        // it; for <video db24h_src="a.mp4"> the result is "a.mp4".
                        urlVideo = Jsoup.parse(articleDataContent.getData().getContent().replace("db24h_src", "src"))
                                .getElementsByTag("video").get(0).attr("src");
                    } catch (Exception e) {
                        Logger.log("Fail parse content!");
                    }
                    // Checked after parsing, so when the view is gone the URL is neither reported
                    // nor stored.
                    if (getView() == null) return;
                    if (urlVideo != null && !urlVideo.isEmpty()) {
                        // Stored before the view is told, under the article id as the key.
                        AppContainer.getInstance().getPrefStorage().put(articleId, urlVideo);
                        getView().onVideoUrlResolved(urlVideo);
                    } else {
                        getView().reloadVideoList();
                    }
                }, throwable -> {
                    Logger.log("Fail load content!");
                    if (getView() != null) {
                        getView().reloadVideoList();
                    }
                });

        // Tracked together with the presenter's other requests in compositeDisposable.
        compositeDisposable.add(disposable);
    }

    /**
     * Requests the page after lastId. An empty page is passed on as it is; the view decides that
     * it ends the list.
     */
    public void loadMoreArticles(int topicId, int sourceId, long lastId) {
        Disposable disposable = AppContainer.getInstance().getRequestManager().fetchArticles(topicId, sourceId, lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(articleObject -> {
                    // A page that arrives after the view is gone is dropped, not kept for later.
                    if (getView() != null) {
                        getView().onMoreVideosLoaded(articleObject);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().onLoadMoreError(throwable.getMessage());
                    }
                });

        // Tracked together with the presenter's other requests in compositeDisposable.
        compositeDisposable.add(disposable);
    }
}
