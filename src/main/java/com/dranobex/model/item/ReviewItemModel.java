/*
 * Adds an int id to BaseReviewItemModel. The three-argument constructor passes the text and
 * attitude display name to the parent before setting id; the no-argument constructor leaves id 0.
 */
package com.dranobex.model.item;

import com.dranobex.model.share.BaseReviewItemModel;

public class ReviewItemModel extends BaseReviewItemModel{

    int id;

    public ReviewItemModel() {
    }

    public ReviewItemModel(int id, String text, String attitude_display_name) {
        super(text, attitude_display_name);
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
