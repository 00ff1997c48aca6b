/*
 * Holds a latitude and longitude pair read by Gson from the lat and lon keys.
 */
package com.obralix.news.data.models.utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coord {

	/**
	 * Boxed Doubles, so either is null when its key is absent.
	 */
	@Expose
	@SerializedName("lat")
	private Double lat;
	@Expose
	@SerializedName("lon")
	private Double lon;

	public Double getLat() {
		return lat;
	}

	public Double getLon() {
		return lon;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public void setLon(Double lon) {
		this.lon = lon;
	}
}
