/*
 * A Gson model with a single read-only list, which stays null when the reply has no "websites"
 * key.
 */
package com.obralix.news.data.models.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "data" object of the sources reply: the list of websites.
 */
public class WebsiteData {

    @SerializedName("websites")
    @Expose
    private List<Website> websites;

    public List<Website> getWebsites() {
        return websites;
    }
}
