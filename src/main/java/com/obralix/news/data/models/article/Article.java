/*
 * Holds one news article as both a Gson-mapped JSON record and a greenDAO row. The @SerializedName
 * fields bind to the JSON keys shown, while ArticleDao reads and writes every field, including _id
 * and isBookmark, through the full constructor and the getters and setters. Identity for equals
 * and hashCode comes from articleId alone, so two instances with different _id values or bookmark
 * states still count as the same article in sets and maps. Some fields have two accessor names
 * that read or write the same field.
 */
package com.obralix.news.data.models.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Article implements Serializable {
    /**
     * The fixed serialVersionUID keeps Java-serialized instances readable after compatible changes
     * to the class; changing it makes previously serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 42L;
    private Long _id;
    /**
     * Starts at -1 for instances made by the no-argument constructor or by Gson; the full
     * constructor overwrites it with whatever the caller or the database row supplies.
     */
    private int adType = -1;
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
    @SerializedName("pubdate")
    @Expose
    private long pubdate;
    @SerializedName("source")
    @Expose
    private int source;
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
    private boolean isBookmark;


    /**
     * ArticleDao.readEntity calls this with the columns in table order, so the argument order here
     * must stay in step with that call.
     */
    public Article(Long _id, int adType, String articleId, int catId, String content, String coverUrl, String desc, String docbaourl, String isLive, long pubdate, int source, int subVideo, String title, int type, String url, boolean videoContent, boolean isBookmark) {
        this._id = _id;
        this.adType = adType;
        this.articleId = articleId;
        this.catId = catId;
        this.content = content;
        this.coverUrl = coverUrl;
        this.desc = desc;
        this.docbaourl = docbaourl;
        this.isLive = isLive;
        this.pubdate = pubdate;
        this.source = source;
        this.subVideo = subVideo;
        this.title = title;
        this.type = type;
        this.url = url;
        this.videoContent = videoContent;
        this.isBookmark = isBookmark;
    }

    public Article() {
    }

    @Override
    public boolean equals(Object obj) {
        // Compares articleId only. The other object's articleId is dereferenced first, so it must
        // be non-null for this to return rather than throw.
        return obj instanceof Article && ((Article) obj).getArticleId().equals(this.getArticleId());
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing articleId alone; a null id hashes to 0.
        return articleId == null ? 0 : articleId.hashCode();
    }


    public int getAdType() {
        return this.adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDocbaourl() {
        return docbaourl;
    }

    public void setDocbaourl(String docbaourl) {
        this.docbaourl = docbaourl;
    }

    public String getIsLive() {
        // Returns an empty string in place of null, so ArticleDao always has a string to bind. A
        // null field is therefore stored as an empty IS_LIVE value and read back as "" rather than
        // null.
        return isLive==null? "": isLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public long getPubdate() {
        return pubdate;
    }

    public void setPubdate(long pubdate) {
        this.pubdate = pubdate;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getSubVideo() {
        return subVideo;
    }

    public void setSubVideo(int subVideo) {
        this.subVideo = subVideo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Reads the same field as isVideoContent; ArticleDao uses this form.
     */
    public boolean getVideoContent() {
        return this.videoContent;
    }

    public void setVideoContent(boolean videoContent) {
        this.videoContent = videoContent;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Reads the same field as isBookmark(), and setIsBookmark and setBookmark both write it;
     * ArticleDao uses the getIsBookmark/setIsBookmark pair.
     */
    public boolean getIsBookmark() {
        return this.isBookmark;
    }

    public void setIsBookmark(boolean isBookmark) {
        this.isBookmark = isBookmark;
    }

    public boolean isVideoContent() {
        return this.videoContent;
    }

    public boolean isBookmark() {
        return this.isBookmark;
    }

    public void setBookmark(boolean bookmark) {
        isBookmark = bookmark;
    }
}
