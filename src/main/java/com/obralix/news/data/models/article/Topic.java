/*
 * Plain entity for one topic, filled by Gson from the JSON keys "id" and "name" and by TopicDao
 * from the topic table. _id is the local row key and stays null until TopicDao inserts the row and
 * writes the generated id back; id is a separate value kept in its own column.
 */
package com.obralix.news.data.models.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Topic implements Serializable {

    private Long _id;

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * source is not set by the full constructor and TopicDao does not store it, so it is kept only
     * in memory, in Java serialization and in Gson output.
     */
    private int sourceImage, source;
    private boolean isFavorite;
    private int index, count;

    /**
     * Changing this value makes Java deserialization reject Topic objects that were serialized
     * with the old value.
     */
    private static final long serialVersionUID = 0x2c;

    public Topic(Long _id, Integer id, String name, int sourceImage,
            boolean isFavorite, int index, int count) {
        this._id = _id;
        this.id = id;
        this.name = name;
        this.sourceImage = sourceImage;
        this.isFavorite = isFavorite;
        this.index = index;
        this.count = count;
    }

    public Topic() {
    }

    public int getCount() {
        return this.count;
    }

    public Integer getId() {
        return this.id;
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * getIsFavorite/setIsFavorite and isFavorite/setFavorite read and write the same flag;
     * TopicDao uses the getIsFavorite/setIsFavorite pair.
     */
    public boolean getIsFavorite() {
        return this.isFavorite;
    }

    public String getName() {
        return this.name;
    }

    public int getSource() {
        return this.source;
    }

    public int getSourceImage() {
        return this.sourceImage;
    }

    public Long get_id() {
        return this._id;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSourceImage(int sourceImage) {
        this.sourceImage = sourceImage;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

}
