/*
 * Holds like, comment, forward and want counters for a news feed item, all plain ints that start
 * at zero.
 */
package com.dranobex.model.newsfeed;

import java.io.Serializable;

public class CountModel implements Serializable {
	int like = 0;
	int comment = 0;
	int forward = 0;
	int want = 0;

	public CountModel() {
	}

	/**
	 * Sets three counters while want keeps its initial 0, so new CountModel(3, 1, 0) has want 0
	 * until setWant runs.
	 */
	public CountModel(int like, int comment, int forward) {
		this.like = like;
		this.comment = comment;
		this.forward = forward;
	}

	public int getLike() {
		return like;
	}

	public int getComment() {
		return comment;
	}

	public int getForward() {
		return forward;
	}

	public int getWant() {
		return want;
	}

	public void setLike(int like) {
		this.like = like;
	}

	public void setComment(int comment) {
		this.comment = comment;
	}

	public void setForward(int forward) {
		this.forward = forward;
	}

	public void setWant(int want) {
		this.want = want;
	}

	@Override
	public String toString() {
		// Prints all four counters, including want.
		return "CountModel{" + "like=" + like + ", comment=" + comment + ", forward=" + forward + ", want=" + want
				+ '}';
	}
}
