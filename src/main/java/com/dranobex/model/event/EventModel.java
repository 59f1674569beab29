/*
 * Records one event by a creator, with its type, id, text and creation-time string, a forwarded
 * news feed activity, a comment and image fields, all read and written through accessors. Accessor
 * names for eventType and createdAt use underscores, which gives bean-style property names
 * event_type and created_at.
 */
package com.dranobex.model.event;

import com.dranobex.model.comment.CommentModel;
import com.dranobex.model.newsfeed.NewsFeedModel;
import com.dranobex.model.person.UserInfoModel;

import java.io.Serializable;
import java.util.List;

public class EventModel implements Serializable{
	
	UserInfoModel creator;
	//事件的种类
	String eventType;
	Integer id;
	//文字说明
	String text;
	String createdAt;
	//被转发的nf活动
	NewsFeedModel activity;
	//对应的评论
	CommentModel comment;
	
	//默认图像
	String image;
	/**
	 * Kept apart from the single image field; neither setter touches the other.
	 */
	List<String> images;

	public UserInfoModel getCreator() {
		return creator;
	}

	public void setCreator(UserInfoModel creator) {
		this.creator = creator;
	}

	public String getEvent_type() {
		return eventType;
	}

	public void setEvent_type(String event_type) {
		this.eventType = event_type;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getCreated_at() {
		return createdAt;
	}

	public void setCreated_at(String created_at) {
		this.createdAt = created_at;
	}

	public NewsFeedModel getActivity() {
		return activity;
	}

	public void setActivity(NewsFeedModel activity) {
		this.activity = activity;
	}

	public CommentModel getComment() {
		return comment;
	}

	public void setComment(CommentModel comment) {
		this.comment = comment;
	}

	public String getImage() {
		return image;
	}

	public List<String> getImages() {
		return images;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	@Override
	public String toString() {
		// Prints creator, event type, id, text and creation time only; activity, comment and both
		// image fields are left out.
		return "EventModel{" +
				"creator=" + creator +
				", event_type='" + eventType + '\'' +
				", id=" + id +
				", text='" + text + '\'' +
				", created_at='" + createdAt + '\'' +
				'}';
	}
}
