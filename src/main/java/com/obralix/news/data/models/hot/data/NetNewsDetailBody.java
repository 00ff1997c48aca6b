package com.obralix.news.data.models.hot.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serialized as part of NetNewsDetail, so new fields must be Serializable. With no
 * serialVersionUID, changing fields makes earlier serialized copies unreadable.
 */
public class NetNewsDetailBody implements Serializable {

  @Expose
  @SerializedName("Media")
  private String media;
  @Expose
  @SerializedName("Content")
  private String content;
  /**
   * Width, Height and Type are Integer: null when their key is absent, so check before unboxing.
   */
  @Expose
  @SerializedName("Width")
  private Integer width;
  @Expose
  @SerializedName("Poster")
  private String poster;
  @Expose
  @SerializedName("Type")
  private Integer type;
  @Expose
  @SerializedName("Height")
  private Integer height;

  /**
   * @return The content
   */
  public String getContent() {
    return content;
  }

  /**
   * @return The height
   */
  public Integer getHeight() {
    return height;
  }

  /**
   * @return The media
   */
  public String getMedia() {
    return media;
  }

  /**
   * @return The poster
   */
  public String getPoster() {
    return poster;
  }

  /**
   * @return The Type
   */
  public Integer getType() {
    return type;
  }

  /**
   * @return The width
   */
  public Integer getWidth() {
    return width;
  }

  /**
   * @param content The content
   */
  public void setContent(String content) {
    this.content = content;
  }

  /**
   * @param height The height
   */
  public void setHeight(Integer height) {
    this.height = height;
  }

  /**
   * @param media The media
   */
  public void setMedia(String media) {
    this.media = media;
  }

  /**
   * @param poster The poster
   */
  public void setPoster(String poster) {
    this.poster = poster;
  }

  /**
   * @param Type The Type
   */
  public void setType(Integer Type) {
    this.type = Type;
  }

  /**
   * @param width The width
   */
  public void setWidth(Integer width) {
    this.width = width;
  }
}
