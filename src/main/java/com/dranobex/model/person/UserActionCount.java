/*
 * Collects per-user totals for nine kinds of action, such as followers, followings, shares,
 * questions, buckets and articles. Each has a getter and a setter that store the int as given. The
 * counts are independent, and no sum across them is computed here.
 */
package com.dranobex.model.person;

import java.io.Serializable;

public class UserActionCount implements Serializable {
    /**
     * These explicit zero initializers match Java's default for int, so a freshly built object, or
     * one whose totals were never set, reports zero for every count.
     */
    int activity = 0;
    int follower = 0;
    int following = 0;
    int share = 0;
    int visited = 0;
    int wanted = 0;
    int question = 0;
    int bucket = 0;
    int article = 0;

    public int getActivity() {
        return activity;
    }

    public int getFollower() {
        return follower;
    }

    public int getFollowing() {
        return following;
    }

    public int getShare() {
        return share;
    }

    public int getVisited() {
        return visited;
    }

    public int getWanted() {
        return wanted;
    }

    public int getArticle() {
        return article;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public void setFollower(int follower) {
        this.follower = follower;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setVisited(int visited) {
        this.visited = visited;
    }

    public void setWanted(int wanted) {
        this.wanted = wanted;
    }

    public int getQuestion() {
        return question;
    }

    public void setQuestion(int question) {
        this.question = question;
    }

    public int getBucket() {
        return bucket;
    }

    public void setBucket(int bucket) {
        this.bucket = bucket;
    }

    public void setArticle(int article) {
        this.article = article;
    }
}
