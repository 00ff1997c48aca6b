/*
 * A Gson wrapper exposing one nested Data object read from "data", null when that key is absent.
 */
package com.obralix.news.data.models.lottery;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The lottery reply: its "data" object holds the results of one day.
 */
public class Lottery {
	@SerializedName("data")
	@Expose
	private Data data;

	public Data getData() {
		return data;
	}
}
