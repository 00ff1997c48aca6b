/*
 * Holds one province's result for a date, with the loto strings and the dau and duoi maps from
 * integer keys to string lists; Gson fills every field by its annotated key.
 */
package com.obralix.news.data.models.lottery.findresult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class Result {

	/**
	 * JSON object keys arrive as text and Gson converts them to Integer, so a non-numeric key
	 * makes the whole parse fail.
	 */
	@SerializedName("dau")
	@Expose
	private Map<Integer, List<String>> dau;
	@SerializedName("duoi")
	@Expose
	private Map<Integer, List<String>> duoi;
	@SerializedName("loto")
	@Expose
	private List<String> loto = null;
	@SerializedName("provinceCode")
	@Expose
	private String provinceCode;
	@SerializedName("provinceName")
	@Expose
	private String provinceName;
	/**
	 * Kept as the raw String; no date parsing happens here.
	 */
	@SerializedName("resultDate")
	@Expose
	private String resultDate;
	/**
	 * Boxed Boolean: null when absent, and unboxing that null in an if or a boolean variable
	 * throws NullPointerException.
	 */
	@SerializedName("tuong_thuat")
	@Expose
	private Boolean tuongThuat;

	public Map<Integer, List<String>> getDau() {
		return dau;
	}

	public Map<Integer, List<String>> getDuoi() {
		return duoi;
	}

	public List<String> getLoto() {
		return loto;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getResultDate() {
		return resultDate;
	}

	public Boolean getTuongThuat() {
		return tuongThuat;
	}

	public void setDau(Map<Integer, List<String>> dau) {
		this.dau = dau;
	}

	public void setDuoi(Map<Integer, List<String>> duoi) {
		this.duoi = duoi;
	}

	public void setLoto(List<String> loto) {
		this.loto = loto;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setResultDate(String resultDate) {
		this.resultDate = resultDate;
	}

	public void setTuongThuat(Boolean tuongThuat) {
		this.tuongThuat = tuongThuat;
	}
}
