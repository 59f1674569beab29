/*
 * Carries one state change to apply to a news feed item. It holds the item id, a counter value, a
 * review position, a comment id, the user, two Preference values, the Android Context it came
 * from, a watch flag and the feed type.
 */
package com.dranobex.model.newsfeed;

import android.content.Context;

import com.dranobex.model.person.UserInfoModel;

public class StateRefreshModel {
	int id;
	/**
	 * num and reviewPos start at 0 explicitly; id and commentId also default to 0, since all four
	 * are primitive ints.
	 */
	int num=0;
	int reviewPos=0;
	int commentId;
	UserInfoModel user;
	Preference type;
	Preference preference;
	/**
	 * Keeps a reference to an Android Context for as long as this object is reachable.
	 */
	Context from;
	boolean watch;
	String newsFeedType;

	public int getNum() {
		return num;
	}

	public Preference getPreference() {
		return preference;
	}

	public int getId() {
		return id;
	}

	public Context getFrom() {
		return from;
	}

	public int getReviewPos() {
		return reviewPos;
	}

	public Preference getType() {
		return type;
	}

	public int getCommentId() {
		return commentId;
	}

	public UserInfoModel getUser() {
		return user;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setPreference(Preference pre) {
		this.preference = pre;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setFrom(Context from) {
		this.from = from;
	}

	public void setReviewPos(int pos) {
		this.reviewPos = pos;
	}

	public void setType(Preference type) {
		this.type = type;
	}

	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}

	public void setUser(UserInfoModel user) {
		this.user = user;
	}

	public boolean isWatch() {
		return watch;
	}

	public void setWatch(boolean watch) {
		this.watch = watch;
	}

	public String getNewsFeedType() {
		return newsFeedType;
	}

	public void setNewsFeedType(String newsFeedType) {
		this.newsFeedType = newsFeedType;
	}

	@Override
	public String toString() {
		// Prints only id, num, preference and from.
		return "StateRefreshModel{" + "id=" + id + ", num=" + num + ", preference=" + preference + ", from='" + from
				+ '\'' + '}';
	}
}
