/*
 * Row entity for the news_database table: a generated row key, a string id, a JSON text payload, a
 * type string, a bookmark flag and a time value. The payload is written by turning an Article or
 * NetNewsDetail into JSON with convertNewsToJson and passing it to setData. It is read back with
 * the convert method for the matching class, and nothing here checks that the class matches the
 * stored JSON.
 */
package com.obralix.news.data.models;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.hot.data.NetNewsDetail;

import java.io.Serializable;

public class NewsDatabase implements Serializable {
    private static final long serialVersionUID = 54L;

    /**
     * Null until the row is inserted, then set by NewsDatabaseDao.updateKeyAfterInsert.
     */
    private Long _id;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("data")
    @Expose
    private String data;
    @SerializedName("type")
    @Expose
    private String type;
    private boolean isBookmark;
    private long timeRecent;

    /**
     * Argument order matches the table's column order, which NewsDatabaseDao.readEntity relies on.
     */
    public NewsDatabase(Long _id, String id, String data, String type,
            boolean isBookmark, long timeRecent) {
        this._id = _id;
        this.id = id;
        this.data = data;
        this.type = type;
        this.isBookmark = isBookmark;
        this.timeRecent = timeRecent;
    }

    public NewsDatabase() {
    }

    /**
     * Parses data with a new Gson on each call. JSON keys that Article lacks are ignored, and
     * fields missing from the JSON stay at their defaults.
     */
    public Article convertJsonToArticle() {
        Gson gson = new Gson();
        return gson.fromJson(getData(), Article.class);
    }

    public NetNewsDetail convertJsonToNetNews() {
        Gson gson = new Gson();
        return gson.fromJson(getData(), NetNewsDetail.class);
    }


    /**
     * Does not touch this object; the caller stores the result with setData. The overload is
     * chosen by the argument's static type.
     */
    public String convertNewsToJson(Article news) {
        Gson gson = new Gson();
        return gson.toJson(news);
    }

    public String convertNewsToJson(NetNewsDetail news) {
        Gson gson = new Gson();
        return gson.toJson(news);
    }

    public String getData() {
        return this.data;
    }

    public String getId() {
        return this.id;
    }

    /**
     * getIsBookmark and isBookmark read the same field, and setBookmark and setIsBookmark both
     * write it; the DAO uses the IsBookmark pair.
     */
    public boolean getIsBookmark() {
        return this.isBookmark;
    }

    public long getTimeRecent() {
        return this.timeRecent;
    }

    public String getType() {
        return this.type;
    }

    public Long get_id() {
        return this._id;
    }

    public boolean isBookmark() {
        return this.isBookmark;
    }

    public void setBookmark(boolean bookmark) {
        this.isBookmark = bookmark;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsBookmark(boolean isBookmark) {
        this.isBookmark = isBookmark;
    }

    public void setTimeRecent(long timeRecent) {
        this.timeRecent = timeRecent;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
