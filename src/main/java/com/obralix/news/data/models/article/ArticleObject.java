/*
 * Wraps a list response in the same code, data and message envelope as ArticleDataContent, but
 * here data holds an ArticleData list. ArticleCache keeps one of these as its related content.
 */
package com.obralix.news.data.models.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ArticleObject implements Serializable {
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("data")
    @Expose
    private ArticleData data;
    @SerializedName("message")
    @Expose
    private String message;

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ArticleData getData() {
        return this.data;
    }

    public void setData(ArticleData data) {
        this.data = data;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
