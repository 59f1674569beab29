/*
 * Names ten preference actions, each paired with a lowercase string; for example LIKE gives "like"
 * and COMMENT_DELETE gives "comment_delete" from getValue.
 */
package com.dranobex.model.newsfeed;

/**
 * 喜好
 */
public enum Preference {
	LIKE("like"), DISLIKE("dislike"), NONE("none"), WANT("want"), AGREE("agree"), DELETE("delete"), COMMENT(
			"comment"), COMMENT_DELETE("comment_delete"), WATCH("watch"), FORWARD("forward");
	private final String value;

	private Preference(String value) {
		this.value = value;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}
}
