/*
 * Pairs an Article with the loading state and resolved address of its video, the same scheme
 * NetNewsVideoItem uses for a NetNewsDetail. A new item starts in STATE_INIT with a null address.
 */
package com.obralix.news.data.models.video;

import com.obralix.news.data.models.article.Article;

public class VideoItem {
    /**
     * Codes for state, not checked by setState; they match NetNewsVideoItem's codes one for one.
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOAD_SUCCESS = 2;
    public static final int STATE_FAIL = 3;

    private Article article;
    private int state;
    private String urlVideo;

    public VideoItem(Article article) {
        setArticle(article);
        setUrlVideo(null);
        setState(STATE_INIT);
    }

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUrlVideo() {
        return urlVideo;
    }

    public void setUrlVideo(String urlVideo) {
        this.urlVideo = urlVideo;
    }
}
