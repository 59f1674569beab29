/*
 * Holds a comment: its text, id, recipient and the ActivityModel it belongs to. It is
 * Serializable, so the referenced objects are written along with it.
 */
package com.dranobex.model.notification;

import com.dranobex.model.person.UserInfoModel;

import java.io.Serializable;

public class BaseCommentModel implements Serializable {
    ActivityModel activity;
    UserInfoModel recipient;
    String text;
    /**
     * id starts at -1, so an unset comment can be told apart from one with id 0.
     */
    int id = -1;

    public ActivityModel getActivity() {
        return activity;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public UserInfoModel getRecipient() {
        return recipient;
    }

    public void setActivity(ActivityModel activity) {
        this.activity = activity;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setRecipient(UserInfoModel recipient) {
        this.recipient = recipient;
    }

    /**
     * Prints the activity through ActivityModel.toString, so only its type and id appear, and
     * leaves recipient out.
     */
    @Override
    public String toString() {
        return "BaseCommentModel{" +
                "activity=" + activity +
                ", id=" + id +
                ", text='" + text + '\'' +
                '}';
    }
}
