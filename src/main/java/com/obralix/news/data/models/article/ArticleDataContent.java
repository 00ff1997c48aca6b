package com.obralix.news.data.models.article;

import c.d.c.x.a_2;
import c.d.c.x.c_2;

import java.io.Serializable;

/**
 * Response wrapper with a code and a message around a single ArticleContent. ArticleCache keeps it
 * as its content.
 */
public class ArticleDataContent implements Serializable {
    @c_2("code")
    @a_2
    private int code;
    @c_2("data")
    @a_2
    private ArticleContent data;
    @c_2("message")
    @a_2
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
