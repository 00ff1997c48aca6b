/*
 * Maps the JSON for one article's full content. It uses the same keys as Article, but pubdate is
 * read into posttime and source into siteId. It has no database id or bookmark flag. Like Article,
 * it defines equality by articleId only, so parsed copies of the same article compare equal and
 * collapse in hash collections.
 */
package com.obralix.news.data.models.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ArticleContent implements Serializable {
    @SerializedName("articleId")
    @Expose
    private String articleId;
    @SerializedName("topic")
    @Expose
    private int catId;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("thumb")
    @Expose
    private String coverUrl;
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("docbao24h")
    @Expose
    private String docbaourl;
    @SerializedName("isLive")
    @Expose
    private String isLive;
    /**
     * The JSON key pubdate lands here and is kept as the parsed long, with no conversion in this
     * class.
     */
    @SerializedName("pubdate")
    @Expose
    private long posttime;
    /**
     * The JSON key source maps to this field, so code reading the JSON and code reading this class
     * use different names for the same value.
     */
    @SerializedName("source")
    @Expose
    private int siteId;
    @SerializedName("sub_video")
    @Expose
    private int subVideo;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("icoVid")
    @Expose
    private boolean videoContent;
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
        // Null becomes an empty string, so callers can compare or test the result without a null
        // check.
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
        // Equality depends on articleId alone, and the other object's articleId must be non-null
        // for the comparison to return.
        return obj instanceof ArticleContent && ((ArticleContent) obj).getArticleId().equals(this.getArticleId());
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: only articleId feeds the hash, and a null id gives 0.
        return articleId == null ? 0 : articleId.hashCode();
    }

}
