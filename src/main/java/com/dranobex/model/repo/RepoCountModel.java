/*
 * Serializable set of six integer totals for a place: activities, dishes, features, questions,
 * shares and buckets, each zero until set.
 */
package com.dranobex.model.repo;

import java.io.Serializable;

public class RepoCountModel implements Serializable {
    /**
     * Plain ints, so an unset count reads as 0 rather than null.
     */
    int activity;
    int dish;
    int feature;
    int question;
    int share;
    int bucket;

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public int getDish() {
        return dish;
    }

    public void setDish(int dish) {
        this.dish = dish;
    }

    public int getFeature() {
        return feature;
    }

    public void setFeature(int feature) {
        this.feature = feature;
    }

    public int getQuestion() {
        return question;
    }

    public void setQuestion(int question) {
        this.question = question;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public int getBucket() {
        return bucket;
    }

    public void setBucket(int bucket) {
        this.bucket = bucket;
    }

    /**
     * Prints only the activity total, so the other five counts never appear in output built from
     * this string.
     */
    @Override
    public String toString() {
        return "RepoCountModel{" +
                "activity=" + activity +
                '}';
    }
}
