/*
 * Maps a JSON object whose clouds key holds another Clouds, so Gson nests instances as deeply as
 * the JSON does.
 */
package com.obralix.news.data.models.utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Clouds {

	@Expose
	@SerializedName("clouds")
	private Clouds clouds;

	public Clouds getClouds() {
		return clouds;
	}

	public void setClouds(Clouds clouds) {
		this.clouds = clouds;
	}

}
