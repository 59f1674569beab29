/*
 * One component of a user's score, listed on the person score page: what it is for, how many
 * times it counted and the points it gives.
 */
package com.dranobex.model.cherry_model;

public class ScoreRecordModel {

    String display_name;
    Integer count;
    Integer score;

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }
}
