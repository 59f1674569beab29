/*
 * Serializable record with an int id, text, an image string, a creation time and an evaluation
 * kept as strings, a deleted flag and a creating UserInfoModel, all with plain accessors and no
 * validation.
 */
package com.dranobex.model.item;

import com.dranobex.model.person.UserInfoModel;

import java.io.Serializable;

public class ItemReviewModel implements Serializable {

     int id;

     String text;

     String image;

     String createdAt;

     /**
      * The evaluation is a free string; no set of allowed values is enforced here.
      */
     String evaluation;

     /**
      * Defaults to false, and setting it leaves text and image in place.
      */
     boolean deleted;

     UserInfoModel creator;


    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The accessors are snake-case, setCreated_at and getCreated_at, while the field is createdAt.
     */
    public void setCreated_at(String created_at) {
        this.createdAt = created_at;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getCreated_at() {
        return createdAt;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public UserInfoModel getCreator() {
        return creator;
    }

    public void setCreator(UserInfoModel creator) {
        this.creator = creator;
    }

}
