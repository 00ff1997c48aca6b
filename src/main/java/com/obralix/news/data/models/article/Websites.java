package com.obralix.news.data.models.article;

import c.d.c.x.a_2;
import c.d.c.x.c_2;

/**
 * Wrapper with the annotated "code" and "data" fields. Both are object types and stay null until
 * set.
 */
public class Websites {

    @c_2("code")
    @a_2
    private Integer code;
    @c_2("data")
    @a_2
    private WebsiteData data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public WebsiteData getData() {
        return data;
    }

    public void setData(WebsiteData data) {
        this.data = data;
    }

}
