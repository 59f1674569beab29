/*
 * Extends the basic place record with dish, feature, share and bucket lists, a wanted flag and a
 * score. The setters store the four lists by reference and they start null, while wanted starts
 * false.
 */
package com.dranobex.model.repo;

import com.dranobex.model.bucket.BucketModel;
import com.dranobex.model.dish.DishModel;
import com.dranobex.model.newsfeed.NewsFeedModel;
import com.dranobex.model.question.FeatureModel;

import java.util.List;

public class RepoDetailModel extends RepoModel {

    List<DishModel> dishes;//返回点的菜品
    /**
     * Holds FeatureModel entries from the question package, the same type ShareModel uses for its
     * single feature.
     */
    List<FeatureModel> features;
    List<NewsFeedModel> shares;
    List<BucketModel> buckets;

    boolean wanted;//想不想去

    public List<DishModel> getDishes() {
        return dishes;
    }

    public void setDishes(List<DishModel> dishes) {
        this.dishes = dishes;
    }

    public List<FeatureModel> getFeatures() {
        return features;
    }

    public List<BucketModel> getBuckets() {
        return buckets;
    }

    public void setFeatures(List<FeatureModel> features) {
        this.features = features;
    }

    public List<NewsFeedModel> getShares() {
        return shares;
    }

    public void setShares(List<NewsFeedModel> shares) {
        this.shares = shares;
    }

    public boolean isWanted() {
        return wanted;
    }

    public void setWanted(boolean wanted) {
        this.wanted = wanted;
    }

    public void setBuckets(List<BucketModel> buckets) {
        this.buckets = buckets;
    }

    /**
     * The share of good evaluations, from 0 to 1.
     */
    double score;

    /**
     * Returns the value exactly as set; nothing here clamps it, so callers must keep it in its
     * range themselves.
     */
    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
