package com.obralix.news.data.models.article;

import c.d.c.f_2;
import c.d.c.x.a_2;
import c.d.c.x.c_2;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Entity for the "website" table. `topicJson` holds a topic list as a JSON string under the
 * annotated name "topic".
 */
public class WebsiteNewsDB implements Serializable {

    private Long _id;

    @c_2("id")
    @a_2
    private Integer id;
    @c_2("topic")
    @a_2
    private String topicJson;
    @c_2("name")
    @a_2
    private String name;
    @c_2("icon_url")
    @a_2
    private String iconUrl;
    /**
     * Both getter pairs and both setter pairs use this field.
     */
    private boolean isFavorite;
    /**
     * Nullable, matching the nullable INDEX column.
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
     * Parses `topicJson` into a list of Topic. The anonymous subclass captures List<Topic> as a
     * Type, because the element type is erased at runtime.
     */
    public List<Topic> convertJsonToTopic() {
        f_2 gson = new f_2();
        Type type = new c.d.c.z.a_2<List<Topic>>() {
        }.getType();
        List<Topic> topicList = gson.a(getTopicJson(), type);
        return topicList;
    }

    /**
     * Only returns the JSON and does not store it. The caller must pass the result to setTopicJson
     * for it to be saved.
     */
    public String convertTopicToJson(List<Topic> topicList) {
        f_2 gson = new f_2();
        String json = gson.a(topicList);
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
