/*
 * Gson model that maps the JSON key "moreapp" onto one string field.
 */
package com.obralix.news.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoreApps implements Serializable {
    @SerializedName("moreapp")
    public String moreApps = "";
}
