/*
 * Entity for one website, filled by Gson from the JSON keys "id", "topic", "name" and "icon_url"
 * and by WebsiteNewsDBDao from the website table. Its topics are kept as one JSON string in
 * topicJson: convertJsonToTopic parses that string into Topic objects, and convertTopicToJson
 * builds such a string from them.
 */
package com.obralix.news.data.models.article;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class WebsiteNewsDB implements Serializable {

    private Long _id;

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("topic")
    @Expose
    private String topicJson;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("icon_url")
    @Expose
    private String iconUrl;
    private boolean isFavorite;
    /**
     * index is a nullable Long here, stored in a nullable column, unlike Topic's primitive int
     * index.
     */
    private Long index;

    private static final long serialVersionUID = 0x30;

    public WebsiteNewsDB(Long _id, Integer id, String topicJson, String name,
            String iconUrl, boolean isFavorite, Long index) {
        this._id = _id;
        this.id = id;
        this.topicJson = topicJson;
        this.name = name;
        this.iconUrl = iconUrl;
        this.isFavorite = isFavorite;
        this.index = index;
    }

    public WebsiteNewsDB() {
    }

    /**
     * The anonymous TypeToken subclass keeps the List<Topic> element type that erasure would
     * otherwise lose. A null topicJson yields null rather than an empty list, and malformed JSON
     * makes Gson throw.
     */
    public List<Topic> convertJsonToTopic() {
        Gson gson = new Gson();
        Type type = new com.google.gson.reflect.TypeToken<List<Topic>>() {
        }.getType();
        List<Topic> topicList = gson.fromJson(getTopicJson(), type);
        return topicList;
    }

    /**
     * Only returns the JSON; callers must pass it to setTopicJson to store it. A plain Gson writes
     * every non-static, non-transient Topic field, including _id and isFavorite. A null list
     * becomes the text null, which convertJsonToTopic reads back as null.
     */
    public String convertTopicToJson(List<Topic> topicList) {
        Gson gson = new Gson();
        String json = gson.toJson(topicList);
        return json;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public Integer getId() {
        return this.id;
    }

    public Long getIndex() {
        return this.index;
    }

    public boolean getIsFavorite() {
        return this.isFavorite;
    }

    public String getName() {
        return this.name;
    }

    public String getTopicJson() {
        return this.topicJson;
    }

    public Long get_id() {
        return this._id;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTopicJson(String topicJson) {
        this.topicJson = topicJson;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

}
