/*
 * Holds the data block of a list response: the articles array, parsed into Article objects, and a
 * long last value. articles stays null when the JSON has no articles key, so callers must check it
 * before iterating.
 */
package com.obralix.news.data.models.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ArticleData implements Serializable {
    @SerializedName("last")
    @Expose
    private long last;
    @SerializedName("articles")
    @Expose
    private List<Article> articles = null;

    public List<Article> getArticles() {
        return this.articles;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    public long getLast() {
        return this.last;
    }

    public void setLast(long last) {
        this.last = last;
    }
}
