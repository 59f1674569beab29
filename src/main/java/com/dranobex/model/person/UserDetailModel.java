/*
 * Extends the basic user profile with lists of related content: followings, followers, questions,
 * shared news-feed items, buckets and articles. Each list is stored and returned by reference,
 * with no copy and no empty default. An unset list therefore reads as null, and changes made
 * through a returned list affect this object.
 */
package com.dranobex.model.person;

import com.dranobex.model.bucket.BucketModel;
import com.dranobex.model.newsfeed.NewsFeedModel;
import com.dranobex.model.newsfeed.article.ArticleModel;
import com.dranobex.model.question.QuestionModel;

import java.util.List;

public class UserDetailModel extends UserInfoModel {
    List<UserInfoModel> followings;
    List<UserInfoModel> followers;
    List<QuestionModel> questions;
    List<NewsFeedModel> shares;
    List<BucketModel> buckets;
    List<ArticleModel> articles;
    /**
     * Leaves all six lists null. The inherited fields are set up by UserInfoModel's no-argument
     * constructor, which runs implicitly first.
     */
    public UserDetailModel() {
    }

    public List<UserInfoModel> getFollowings() {
        return followings;
    }

    public List<UserInfoModel> getFollowers() {
        return followers;
    }

    public List<QuestionModel> getQuestions() {
        return questions;
    }

    public List<NewsFeedModel> getShares() {
        return shares;
    }

    public List<ArticleModel> getArticles() {
        return articles;
    }

    public List<BucketModel> getBuckets() {
        return buckets;
    }

    public void setFollowings(List<UserInfoModel> followings) {
        this.followings = followings;
    }

    public void setFollowers(List<UserInfoModel> followers) {
        this.followers = followers;
    }

    public void setQuestions(List<QuestionModel> questions) {
        this.questions = questions;
    }

    public void setShares(List<NewsFeedModel> shares) {
        this.shares = shares;
    }

    public void setBuckets(List<BucketModel> buckets) {
        this.buckets = buckets;
    }

    public void setArticles(List<ArticleModel> articles) {
        this.articles = articles;
    }
}
