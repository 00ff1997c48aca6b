/*
 * Holds the deg and speed values Gson reads from a wind JSON object; no unit conversion happens
 * here.
 */
package com.obralix.news.data.models.utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Wind {
	/**
	 * Boxed, so null when the key is absent.
	 */
	@Expose
	@SerializedName("deg")
	private Double deg;
	@Expose
	@SerializedName("speed")
	private Double speed;

	public Double getDeg() {
		return deg;
	}

	public Double getSpeed() {
		return speed;
	}

	public void setDeg(Double deg) {
		this.deg = deg;
	}

	public void setSpeed(Double speed) {
		this.speed = speed;
	}
}
