/*
 * Gson model of one video category: its id, its name and the topics under it. The topic list stays
 * null when the JSON has no topic field, so callers of getTopic must handle null.
 */
package com.obralix.news.data.models.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.obralix.news.data.models.article.Topic;

import java.io.Serializable;
import java.util.List;

public class VideoData implements Serializable {
    /**
     * Java serialization of this object also requires every Topic in the list to be serializable.
     */
    @SerializedName("topic")
    @Expose
    private List<Topic> topic = null;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;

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

    public List<Topic> getTopic() {
        return this.topic;
    }

    public void setTopic(List<Topic> topic) {
        this.topic = topic;
    }
}
