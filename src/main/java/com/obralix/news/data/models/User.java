/*
 * Gson model that reads and writes one string field under the JSON key "user_id".
 */
package com.obralix.news.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {
    @SerializedName("user_id")
    @Expose
    public String user_id = "";
}
