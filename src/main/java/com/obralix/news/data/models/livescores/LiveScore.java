/*
 * Top-level live-score response: Gson reads a cache number and a list of per-league DataLiveScore
 * entries, each holding its matches.
 */
package com.obralix.news.data.models.livescores;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveScore {

	/**
	 * Boxed, so it is null when the key is absent.
	 */
	@Expose
	@SerializedName("cache")
	private Integer cache;
	@Expose
	@SerializedName("data")
	private List<DataLiveScore> data = null;

	public Integer getCache() {
		return cache;
	}

	public List<DataLiveScore> getData() {
		return data;
	}

	public void setCache(Integer cache) {
		this.cache = cache;
	}

	public void setData(List<DataLiveScore> data) {
		this.data = data;
	}
}
