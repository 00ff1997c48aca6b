package com.obralix.news.data.models.utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * lat is read as Integer and lon as Double, so the JSON value for lat must be a whole number.
 */
public class Coord {

	@Expose
	@SerializedName("lat")
	private Integer lat;
	@Expose
	@SerializedName("lon")
	private Double lon;

	public Integer getLat() {
		return lat;
	}

	public Double getLon() {
		return lon;
	}

	public void setLat(Integer lat) {
		this.lat = lat;
	}

	public void setLon(Double lon) {
		this.lon = lon;
	}
}
