/*
 * A Gson-mapped, Serializable model with plain getters and setters. Each field is filled from the
 * JSON key named in its SerializedName, and a key missing from the reply leaves the field null.
 */
package com.obralix.news.data.models.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A website as the sources reply sends it, with its topics as a list. WebsiteNewsDB is its stored
 * form, which keeps the topics as a JSON string.
 */
public class Website implements Serializable {

    /**
     * Integer rather than int, so an absent id stays null instead of reading as 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("icon_url")
    @Expose
    private String iconUrl;
    @SerializedName("topic")
    @Expose
    private List<Topic> topic;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public List<Topic> getTopic() {
        return topic;
    }

    public void setTopic(List<Topic> topic) {
        // Stores the given list itself, so later changes to that list show through getTopic.
        this.topic = topic;
    }
}
