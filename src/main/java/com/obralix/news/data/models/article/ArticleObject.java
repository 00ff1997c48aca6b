package com.obralix.news.data.models.article;

import c.d.c.x.a_2;
import c.d.c.x.c_2;

import java.io.Serializable;

/**
 * Response wrapper with a code and a message around an ArticleData list. ArticleCache keeps it as
 * its related content.
 */
public class ArticleObject implements Serializable {
    @c_2("code")
    @a_2
    private int code;
    @c_2("data")
    @a_2
    private ArticleData data;
    @c_2("message")
    @a_2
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
