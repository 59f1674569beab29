/*
 * Holds a scene by id and display name; NewsFeedModel refers to one.
 */
package com.dranobex.model.newsfeed;

import java.io.Serializable;

public class SceneModel implements Serializable {
	Integer id;
	String displayName;

	public SceneModel() {
	}

	/**
	 * Sets only the name, leaving id null until setId runs.
	 */
	public SceneModel(String sceneName) {
		this.displayName = sceneName;
	}

	public Integer getId() {
		return id;
	}

	public String getDisplay_name() {
		return displayName;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setDisplay_name(String display_name) {
		this.displayName = display_name;
	}
}
