/*
 * Gson model for one content block: a Header string, a Position number, and a single NetNewsDetail
 * under the "data" key. NetNewsCache holds it as its content part.
 */
package com.obralix.news.data.models.hot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.obralix.news.data.models.hot.data.NetNewsDetail;

import java.io.Serializable;

public class NetNewsContent implements Serializable {

    @Expose
    @SerializedName("data")
    private NetNewsDetail data = null;
    @Expose
    @SerializedName("Header")
    private String header;
    /**
     * Position is an Integer rather than an int, so an absent key stays null instead of 0.
     */
    @Expose
    @SerializedName("Position")
    private Integer position;

    /**
     * @return The data
     */
    public NetNewsDetail getData() {
        return data;
    }

    /**
     * @return The Header
     */
    public String getHeader() {
        return header;
    }

    /**
     * @return The Position
     */
    public Integer getPosition() {
        return position;
    }

    /**
     * @param data The data
     */
    public void setData(NetNewsDetail data) {
        this.data = data;
    }

    /**
     * @param header The Header
     */
    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * @param position The Position
     */
    public void setPosition(Integer position) {
        this.position = position;
    }
}
