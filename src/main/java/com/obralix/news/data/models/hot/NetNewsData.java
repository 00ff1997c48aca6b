package com.obralix.news.data.models.hot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.obralix.news.data.models.hot.data.NetNewsDetail;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of NetNewsHome.data: a header plus a list of articles.
 */
public class NetNewsData implements Serializable {

  @Expose
  @SerializedName("Header")
  private String header;
  /**
   * Read as a String, so Gson accepts a JSON number or string here.
   */
  @Expose
  @SerializedName("Position")
  private String position;
  /**
   * Null, not empty, when the "data" key is absent.
   */
  @Expose
  @SerializedName("data")
  private List<NetNewsDetail> data;

  /**
   * @return The Header
   */
  public String getHeader() {
    return header;
  }

  /**
   * @return The Position
   */
  public String getPosition() {
    return position;
  }

  /**
   * @return The data
   */
  public List<NetNewsDetail> getData() {
    return data;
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
  public void setPosition(String position) {
    this.position = position;
  }

  /**
   * @param data The data
   */
  public void setData(List<NetNewsDetail> data) {
    this.data = data;
  }
}
