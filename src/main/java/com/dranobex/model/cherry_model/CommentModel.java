/*
 * A comment on a share, or a feedback, in a comment list.
 */
package com.dranobex.model.cherry_model;

public class CommentModel {

    Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
