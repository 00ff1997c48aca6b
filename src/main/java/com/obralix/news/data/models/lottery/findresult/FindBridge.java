/*
 * A Gson wrapper with one read-only field; its Data is the type in this package, not the one used
 * by the plain lottery reply.
 */
package com.obralix.news.data.models.lottery.findresult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The lottery results reply: its "data" object holds the bridge counts and the head and tail
 * tables.
 */
public class FindBridge {
	@SerializedName("data")
	@Expose
	private Data data;

	public Data getData() {
		return data;
	}
}
