/*
 * One entry of the followed or notification event lists: who did what, and when.
 */
package com.dranobex.model.cherry_model;

public class EventModel {
    String text;
    String created_at;
    UserSummaryModel creator;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public UserSummaryModel getCreator() {
        return creator;
    }

    public void setCreator(UserSummaryModel creator) {
        this.creator = creator;
    }
}
