/*
 * Wraps the list of lottery entries that Gson reads from the kqxsLists key.
 */
package com.obralix.news.data.models.lottery;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {
	/**
	 * Only this annotation links the field to the JSON key; null when the key is absent.
	 */
	@SerializedName("kqxsLists")
	@Expose
	private List<ListLottery> listLotteries = null;

	public List<ListLottery> getListLotteries() {
		return listLotteries;
	}

	public void setListLotteries(List<ListLottery> listLotteries) {
		this.listLotteries = listLotteries;
	}
}
