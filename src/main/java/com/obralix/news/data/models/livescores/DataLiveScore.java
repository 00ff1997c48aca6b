/*
 * Groups the matches of one league, with the league's id, logo and name, as parsed by Gson from
 * one element of the live-score data array.
 */
package com.obralix.news.data.models.livescores;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataLiveScore {

	@Expose
	@SerializedName("league_id")
	private String leagueId;
	@Expose
	@SerializedName("league_logo")
	private String leagueLogo;
	@Expose
	@SerializedName("league_name")
	private String leagueName;
	/**
	 * Null, not empty, when the key is missing; each element is parsed by Match's own field
	 * mapping.
	 */
	@Expose
	@SerializedName("matches")
	private List<Match> matches = null;

	public String getLeagueId() {
		return leagueId;
	}

	public String getLeagueLogo() {
		return leagueLogo;
	}

	public String getLeagueName() {
		return leagueName;
	}

	public List<Match> getMatches() {
		return matches;
	}

	public void setLeagueId(String leagueId) {
		this.leagueId = leagueId;
	}

	public void setLeagueLogo(String leagueLogo) {
		this.leagueLogo = leagueLogo;
	}

	public void setLeagueName(String leagueName) {
		this.leagueName = leagueName;
	}

	public void setMatches(List<Match> matches) {
		this.matches = matches;
	}
}
