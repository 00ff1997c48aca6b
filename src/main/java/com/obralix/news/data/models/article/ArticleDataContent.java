/*
 * Wraps a single-article response. Gson fills code and message from the envelope and data with one
 * ArticleContent. ArticleCache stores one of these as its content, and data is null when the JSON
 * lacks a data key.
 */
package com.obralix.news.data.models.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ArticleDataContent implements Serializable {
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("data")
    @Expose
    private ArticleContent data;
    @SerializedName("message")
    @Expose
    private String message;

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ArticleContent getData() {
        return this.data;
    }

    public void setData(ArticleContent data) {
        this.data = data;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
