/*
 * Holds one lottery entry with its area, raw data text, a free-form data_json value, a date string
 * and a published time.
 */
package com.obralix.news.data.models.lottery;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListLottery {

	@SerializedName("area")
	@Expose
	private String area;
	@SerializedName("data")
	@Expose
	private String data;
	/**
	 * Declared as Object, so Gson builds generic types: a JSON object becomes a Map, an array a
	 * List, a number a Double, and callers must check and cast.
	 */
	@SerializedName("data_json")
	@Expose
	private Object dataJson;
	@SerializedName("date")
	@Expose
	private String date;
	@SerializedName("publishedTime")
	@Expose
	private Long publishedTime;

	public String getArea() {
		return area;
	}

	public String getData() {
		return data;
	}

	public Object getDataJson() {
		return dataJson;
	}

	public String getDate() {
		return date;
	}

	public Long getPublishedTime() {
		return publishedTime;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setDataJson(Object dataJson) {
		this.dataJson = dataJson;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setPublishedTime(Long publishedTime) {
		this.publishedTime = publishedTime;
	}

}
