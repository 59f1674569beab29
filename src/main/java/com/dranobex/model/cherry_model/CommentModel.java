/*
 * A comment on a share, or a feedback, in a comment list.
 */
package com.dranobex.model.cherry_model;

public class CommentModel {

    /**
     * Fields have package access, so classes in this package can read or write them directly
     * without the accessors.
     */
    Integer id;
    String text;
    /**
     * Held as an unparsed string; nothing here converts or checks the date format.
     */
    String created_at;
    UserSummaryModel creator;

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
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public UserSummaryModel getCreator() {
        return creator;
    }

    /**
     * Stores the given object itself, not a copy, so later changes to it show through this
     * comment.
     */
    public void setCreator(UserSummaryModel creator) {
        this.creator = creator;
    }
}
