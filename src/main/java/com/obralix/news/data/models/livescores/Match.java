/*
 * Holds one match from a league's matches array, with club names, full-time and first-time goals,
 * status strings and a start time; Gson fills it and the getters and setters pass values through
 * unchanged.
 */
package com.obralix.news.data.models.livescores;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Match {

	@Expose
	@SerializedName("away_club_name")
	private String awayClubName;
	/**
	 * Boxed Integer, so a missing or JSON null goal gives null, and passing it to an int parameter
	 * such as ResultModel's throws NullPointerException.
	 */
	@Expose
	@SerializedName("away_goal")
	private Integer awayGoal;
	/**
	 * Unlike the full-time goals these are Strings, so they need parsing before any arithmetic; a
	 * non-numeric value does not fail here.
	 */
	@Expose
	@SerializedName("first_time_away_goal")
	private String firstTimeAwayGoal;
	@Expose
	@SerializedName("first_time_home_goal")
	private String firstTimeHomeGoal;
	@Expose
	@SerializedName("home_club_name")
	private String homeClubName;
	@Expose
	@SerializedName("home_goal")
	private Integer homeGoal;
	@Expose
	@SerializedName("id")
	private String id;
	/**
	 * Kept as a String, not a Boolean, so callers compare the raw text the response carries.
	 */
	@Expose
	@SerializedName("is_finish")
	private String isFinish;
	@Expose
	@SerializedName("is_postponed")
	private String isPostponed;
	/**
	 * Long, so it holds values past the int range; null when the key is absent.
	 */
	@Expose
	@SerializedName("time_start")
	private Long timeStart;

	public String getAwayClubName() {
		return awayClubName;
	}

	public Integer getAwayGoal() {
		return awayGoal;
	}

	public String getFirstTimeAwayGoal() {
		return firstTimeAwayGoal;
	}

	public String getFirstTimeHomeGoal() {
		return firstTimeHomeGoal;
	}

	public String getHomeClubName() {
		return homeClubName;
	}

	public Integer getHomeGoal() {
		return homeGoal;
	}

	public String getId() {
		return id;
	}

	public String getIsFinish() {
		return isFinish;
	}

	public String getIsPostponed() {
		return isPostponed;
	}

	public Long getTimeStart() {
		return timeStart;
	}

	public void setAwayClubName(String awayClubName) {
		this.awayClubName = awayClubName;
	}

	public void setAwayGoal(Integer awayGoal) {
		this.awayGoal = awayGoal;
	}

	public void setFirstTimeAwayGoal(String firstTimeAwayGoal) {
		this.firstTimeAwayGoal = firstTimeAwayGoal;
	}

	public void setFirstTimeHomeGoal(String firstTimeHomeGoal) {
		this.firstTimeHomeGoal = firstTimeHomeGoal;
	}

	public void setHomeClubName(String homeClubName) {
		this.homeClubName = homeClubName;
	}

	public void setHomeGoal(Integer homeGoal) {
		this.homeGoal = homeGoal;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsFinish(String isFinish) {
		this.isFinish = isFinish;
	}

	public void setIsPostponed(String isPostponed) {
		this.isPostponed = isPostponed;
	}

	public void setTimeStart(Long timeStart) {
		this.timeStart = timeStart;
	}
}
