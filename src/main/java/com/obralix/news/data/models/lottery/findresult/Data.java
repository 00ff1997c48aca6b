/*
 * Pairs the cau map with the kq list of Result entries.
 */
package com.obralix.news.data.models.lottery.findresult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class Data {
	/**
	 * Gson turns each JSON key into an Integer and fails on non-numeric ones; read values through
	 * intValue() or doubleValue(), not casts.
	 */
	@SerializedName("cau")
	@Expose
	private Map<Integer, Number> cau;
	@SerializedName("kq")
	@Expose
	private List<Result> kq;

	public Map<Integer, Number> getCau() {
		return cau;
	}

	public List<Result> getKq() {
		return kq;
	}

	public void setCau(Map<Integer, Number> cau) {
		this.cau = cau;
	}

	public void setKq(List<Result> kq) {
		this.kq = kq;
	}
}
