/*
 * Stores one dish review: its id, an agree count, evaluation and attitude strings, an image with
 * its thumbnail, the reviewed DishModel, text and a creator. NewsFeedModel holds a list of these.
 */
package com.dranobex.model.newsfeed;

import com.dranobex.model.dish.DishModel;
import com.dranobex.model.person.UserInfoModel;

import java.io.Serializable;

public class ReviewModel implements Serializable {
	/**
	 * A primitive int, so an unset id reads 0 rather than null, unlike the Integer ids on the
	 * other models.
	 */
	int id;
	DishCountModel count;
	String evaluation;
	String image, thumbnail;
	DishModel item;
	String attitude;
	String text;
	UserInfoModel creator;

	/**
	 * Creates the DishCountModel up front, so getCount returns a counter with agree 0 until
	 * setCount replaces it.
	 */
	public ReviewModel() {
		count = new DishCountModel();
	}

	public int getId() {
		return id;
	}

	/**
	 * @return the count
	 */
	public DishCountModel getCount() {
		return count;
	}

	public String getEvaluation() {
		return evaluation;
	}

	public String getImage() {
		return image;
	}

	public DishModel getItem() {
		return item;
	}

	public String getText() {
		return text;
	}

	public String getAttitude() {
		return attitude;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param count
	 *            the count to set
	 */
	public void setCount(DishCountModel count) {
		this.count = count;
	}

	public void setEvaluation(String evaluation) {
		this.evaluation = evaluation;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setItem(DishModel item) {
		this.item = item;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setAttitude(String attitude) {
		this.attitude = attitude;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public UserInfoModel getCreator() {
		return creator;
	}

	public void setCreator(UserInfoModel creator) {
		this.creator = creator;
	}

	@Override
	public String toString() {
		// Leaves out thumbnail and creator. Count prints in Object's default form, since
		// DishCountModel has no toString of its own.
		return "ReviewModel{" + "id=" + id + ", count=" + count + ", evaluation='" + evaluation + '\'' + ", image='"
				+ image + '\'' + ", item=" + item + ", attitude='" + attitude + '\'' + ", text='" + text + '\'' + '}';
	}
}
