package com.obralix.news.data.models.article;

import c.d.c.x.a_2;
import c.d.c.x.c_2;

/**
 * Carries the same fields as Article, with pubdate held as posttime and source as siteId. It has
 * no row id and no bookmark flag.
 */
public class ArticleContent {
    @c_2("articleId")
    @a_2
    private String articleId;
    @c_2("topic")
    @a_2
    private int catId;
    @c_2("content")
    @a_2
    private String content;
    @c_2("thumb")
    @a_2
    private String coverUrl;
    @c_2("desc")
    @a_2
    private String desc;
    @c_2("docbao24h")
    @a_2
    private String docbaourl;
    @c_2("isLive")
    @a_2
    private String isLive;
    @c_2("pubdate")
    @a_2
    private long posttime;
    @c_2("source")
    @a_2
    private int siteId;
    @c_2("sub_video")
    @a_2
    private int subVideo;
    @c_2("title")
    @a_2
    private String title;
    @c_2("type")
    @a_2
    private int type;
    @c_2("url")
    @a_2
    private String url;
    @c_2("icoVid")
    @a_2
    private boolean videoContent;
    /**
     * Defaults to -1, the same as Article.adType.
     */
    private int adType = -1;

    public int getAdType() {
        return this.adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getArticleId() {
        return this.articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public int getCatId() {
        return this.catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDocbaourl() {
        return this.docbaourl;
    }

    public void setDocbaourl(String docbaourl) {
        this.docbaourl = docbaourl;
    }

    public String getIsLive() {
        // Returns "" instead of null, so callers need no null check.
        return this.isLive == null ? "" : this.isLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public long getPosttime() {
        return this.posttime;
    }

    public void setPosttime(long posttime) {
        this.posttime = posttime;
    }

    public int getSiteId() {
        return this.siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getSubVideo() {
        return this.subVideo;
    }

    public void setSubVideo(int subVideo) {
        this.subVideo = subVideo;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isVideoContent() {
        return this.videoContent;
    }

    public void setVideoContent(boolean videoContent) {
        this.videoContent = videoContent;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares articleId only. It throws NullPointerException when the other instance's
        // articleId is null.
        return obj instanceof ArticleContent && ((ArticleContent) obj).getArticleId().equals(this.getArticleId());
    }

}
