/*
 * Gson model for the home response: a list of NetNewsData sections under "data", plus an
 * errorNetNews object.
 */
package com.obralix.news.data.models.hot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetNewsHome {
  @Expose
  @SerializedName("data")
  private List<NetNewsData> data;
  /**
   * NetNewsError declares no fields, so this value only shows whether the key held an object.
   * Otherwise it is null.
   */
  @Expose
  @SerializedName("errorNetNews")
  private NetNewsError errorNetNews;

  public List<NetNewsData> getData() {
    return data;
  }

  public NetNewsError getErrorNetNews() {
    return errorNetNews;
  }

  public void setData(List<NetNewsData> data) {
    this.data = data;
  }

  public void setErrorNetNews(NetNewsError errorNetNews) {
    this.errorNetNews = errorNetNews;
  }
}
