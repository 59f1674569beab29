package com.dranobex.model.newsfeed;

import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.question.FeatureModel;

import java.io.Serializable;

/**
 * Equality is by id only. A null id on either the argument or the receiver makes equals return
 * false, except against the same object.
 */
public class BaseNewsFeedModel implements Serializable {
	protected Integer id;
	protected String type;
	protected UserInfoModel creator;
	protected String createdAt;
	/**
	 * Primitive double, so an unset score reads as 0.0.
	 */
	protected double score;
	protected FeatureModel feature;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public UserInfoModel getCreator() {
		return creator;
	}

	public void setCreator(UserInfoModel creator) {
		this.creator = creator;
	}

	public String getCreated_at() {
		return createdAt;
	}

	public void setCreated_at(String created_at) {
		this.createdAt = created_at;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof BaseNewsFeedModel) {
			// Calls equals on this object's id; a null id on either side compares as unequal.
			return id != null && id.equals(((BaseNewsFeedModel) o).id);
		} else {
			return false;
		}
	}

	public FeatureModel getFeature() {
		return feature;
	}

	public void setFeature(FeatureModel feature) {
		this.feature = feature;
	}
	
	@Override
	public String toString() {
		return "BaseNewsFeedModel{" +
				"id=" + id +
				", type='" + type + '\'' +
				", creator=" + creator +
				", created_at='" + createdAt + '\'' +
				", score=" + score +
				'}';
	}
}
