/*
 * One dish of a share, or a dish itself (an "item" card): its review's evaluation (1 good,
 * 0 normal, -1 bad), text and photo, the reviewed dish as item, and the dish's own name, banner
 * and info.
 */
package com.dranobex.model.cherry_model;

import com.dranobex.model.cherry_model.item.BaseCardModel;

/**
 * Inherits id and type from BaseCardModel, and Serializable with them, so every field here must be
 * Serializable as well.
 */
public class ReviewItemModel extends BaseCardModel {

    String display_name;
    String banner;
    String info;
    String image;
    String original_image;
    String text;
    /**
     * Boxed, so null means no evaluation was given; unboxing it into an int without a check
     * throws.
     */
    Integer evaluation;
    /**
     * The same class nested, so the reviewed dish uses the same fields, and the chain can in
     * principle nest further.
     */
    ReviewItemModel item;
    /**
     * A UserSummaryModel, itself a Serializable card, which keeps this card serializable.
     */
    UserSummaryModel creator;

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOriginal_image() {
        return original_image;
    }

    public void setOriginal_image(String original_image) {
        this.original_image = original_image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(Integer evaluation) {
        this.evaluation = evaluation;
    }

    /**
     * May return null; check it before reading the nested dish's fields.
     */
    public ReviewItemModel getItem() {
        return item;
    }

    public void setItem(ReviewItemModel item) {
        this.item = item;
    }

    public UserSummaryModel getCreator() {
        return creator;
    }

    public void setCreator(UserSummaryModel creator) {
        this.creator = creator;
    }
}
