/*
 * Gson-mapped holder for a response with an integer code and a WebsiteData payload, read from the
 * JSON keys "code" and "data"; either field is null when its key is absent.
 */
package com.obralix.news.data.models.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Websites {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("data")
    @Expose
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
