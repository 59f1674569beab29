/*
 * Holds a tag as an id and a display name; NewsFeedModel keeps a list of these, starting empty.
 */
package com.dranobex.model.newsfeed;

import java.io.Serializable;

public class TagModel implements Serializable {
	Integer id;
	String displayName;

	public TagModel() {
	}

	/**
	 * Takes the name as its second argument and stores it as displayName.
	 */
	public TagModel(Integer id, String name) {
		this.id = id;
		this.displayName = name;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDisplay_name() {
		return displayName;
	}

	public void setDisplay_name(String display_name) {
		this.displayName = display_name;
	}

}
