/*
 * Holds a match's result with full-time and half-time goals for each side, rewriting the status
 * text once at construction.
 */
package com.obralix.news.data.models.livescores;

public class ResultModel {
    private String matchId;
    private String status;
    /**
     * Primitive ints default to 0, so a missing score cannot be told apart from a goalless side.
     */
    protected int away_goal;
    protected int home_goal;
    protected int home_goal_ht;
    protected int away_goal_ht;

    /**
     * Arguments run home before away while the fields are assigned away first, so callers must
     * follow the parameter order, not the field order.
     */
    public ResultModel(String matchId, String status, int home_goal, int away_goal, int home_goal_ht, int away_goal_ht) {
        this.matchId = matchId;
        this.status = status;
        // Every occurrence is replaced, so "Pending" becomes "PP" and "Match Pending" becomes
        // "Match PP"; a null status stays null.
        if (this.status != null)
            this.status = this.status.replace("Pending", "PP");
        this.away_goal = away_goal;
        this.home_goal = home_goal;
        this.home_goal_ht = home_goal_ht;
        this.away_goal_ht = away_goal_ht;
    }

    public int getAway_goal() {
        return away_goal;
    }

    public int getAway_goal_ht() {
        return away_goal_ht;
    }

    public int getHome_goal() {
        return home_goal;
    }

    public int getHome_goal_ht() {
        return home_goal_ht;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getStatus() {
        return status;
    }

    public void setAway_goal(int away_goal) {
        this.away_goal = away_goal;
    }

    public void setAway_goal_ht(int away_goal_ht) {
        this.away_goal_ht = away_goal_ht;
    }

    public void setHome_goal(int home_goal) {
        this.home_goal = home_goal;
    }

    public void setHome_goal_ht(int home_goal_ht) {
        this.home_goal_ht = home_goal_ht;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    /**
     * Stores the value as given, without the Pending-to-PP replacement the constructor applies.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
