/*
 * Maps a JSON response with an error object and a list of news details; Gson leaves either field
 * null when its key is missing.
 */
package com.obralix.news.data.models.hot.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.obralix.news.data.models.hot.NetNewsError;
import com.obralix.news.data.models.hot.data.NetNewsDetail;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization succeeds only if the error and list elements held here are Serializable too.
 */
public class NetNewsData implements Serializable {

	@SerializedName("error")
	@Expose
	private NetNewsError error;
	@SerializedName("data") @Expose
	private List<NetNewsDetail> data = null;

	public List<NetNewsDetail> getData() {
		return data;
	}

	public NetNewsError getError() {
		return error;
	}

	public void setData(List<NetNewsDetail> data) {
		this.data = data;
	}

	public void setError(NetNewsError error) {
		this.error = error;
	}
}
