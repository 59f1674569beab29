/*
 * A share: one user's review of a brand, with a star rating, text, the reviewed dishes and the
 * vote counts. Shown as a "share" card and on the share page.
 */
package com.dranobex.model.cherry_model.item;

import com.dranobex.model.cherry_model.ReviewItemModel;
import com.dranobex.model.cherry_model.UserSummaryModel;

import java.util.List;

/**
 * Mutable holder with no constructor of its own and no checks, so every field stays null until its
 * setter runs and readers must handle null for each one, the counts included.
 */
public class ReviewModel extends BaseCardModel {

    /**
     * Fields have package access, so classes in this package can read and write them directly
     * without going through the accessors.
     */
    BrandModel brand;
    UserSummaryModel creator;
    String info;
    String text;
    /**
     * Stored as given, with no range check; the setter accepts null or any integer.
     */
    Integer star_count;
    /**
     * The getter returns the same list reference the setter received, so changes a caller makes to
     * that list show up in this model.
     */
    List<ReviewItemModel> reviews;
    /**
     * The current user's vote: 1 up, -1 down, null none.
     */
    Integer vote;
    Integer up_voted_count;
    Integer down_voted_count;
    Integer comment_count;

    public BrandModel getBrand() {
        return brand;
    }

    public void setBrand(BrandModel brand) {
        this.brand = brand;
    }

    public UserSummaryModel getCreator() {
        return creator;
    }

    public void setCreator(UserSummaryModel creator) {
        this.creator = creator;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getStar_count() {
        return star_count;
    }

    public void setStar_count(Integer star_count) {
        this.star_count = star_count;
    }

    public List<ReviewItemModel> getReviews() {
        return reviews;
    }

    public void setReviews(List<ReviewItemModel> reviews) {
        this.reviews = reviews;
    }

    public Integer getVote() {
        return vote;
    }

    /**
     * Changes only the vote field; up_voted_count and down_voted_count are separate fields that
     * this setter never touches.
     */
    public void setVote(Integer vote) {
        this.vote = vote;
    }

    public Integer getUp_voted_count() {
        return up_voted_count;
    }

    public void setUp_voted_count(Integer up_voted_count) {
        this.up_voted_count = up_voted_count;
    }

    public Integer getDown_voted_count() {
        return down_voted_count;
    }

    public void setDown_voted_count(Integer down_voted_count) {
        this.down_voted_count = down_voted_count;
    }

    public Integer getComment_count() {
        return comment_count;
    }

    public void setComment_count(Integer comment_count) {
        this.comment_count = comment_count;
    }
}
