/*
 * Serializable tally of preference counts in five categories (bad, good, like, normal and review),
 * each a plain int starting at zero. The counts are independent: none is derived from the others
 * and no total is kept.
 */
package com.dranobex.model.collection;

import java.io.Serializable;

public class PreferenceCountModel implements Serializable{

    int bad;
    int good;
    int like;
    int normal;
    int review;

    public int getBad() {
        return bad;
    }

    public void setBad(int bad) {
        this.bad = bad;
    }

    public int getGood() {
        return good;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public int getReview() {
        return review;
    }

    public void setReview(int review) {
        this.review = review;
    }
}
