/*
 * Serializable review of one dish inside a share: an evaluation, text, image reference and the
 * reviewed item, plus a location and a time. The four-argument constructor leaves china_loc and
 * time null, and the six-argument one sets every field. UploadShareModel reads the evaluation, the
 * text and the item's name and type when it turns these reviews into news-feed reviews.
 */
package com.dranobex.model.share;

import com.dranobex.model.dish.DishModel;

import java.io.Serializable;

public class ReviewModel implements Serializable {

    String evaluation;
    String text;
    String image;

    /**
     * Must be non-null when the review goes through UploadShareModel.createNewsFeedModel, which
     * reads its display name and type.
     */
    DishModel item;

    String china_loc;//所在的位置url
    String time;//照片时间，例如：2016-06-27T14:20:00+00:00

    public ReviewModel() {

    }

    public ReviewModel(String evaluation, String text, String image, DishModel item) {
        this.evaluation = evaluation;
        this.text = text;
        this.image = image;
        this.item = item;
    }

    public ReviewModel(String evaluation, String text, String image, String china_loc, String time, DishModel item) {
        this.evaluation = evaluation;
        this.text = text;
        this.image = image;
        this.china_loc = china_loc;
        this.time = time;
        this.item = item;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public DishModel getItem() {
        return this.item;
    }

    public String getChina_loc() {
        return this.china_loc;
    }

    public String getTime() {
        return this.time;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItem(DishModel item) {
        this.item = item;
    }

    public void setChina_loc(String china_loc) {
        this.china_loc = china_loc;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
