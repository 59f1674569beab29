/*
 * Holds six integer counters attached to a user profile behind plain getters and setters. Nothing
 * is validated, so any int value, including a negative one, is stored as given. UserInfoModel
 * keeps one of these as its count field.
 */
package com.dranobex.model.person;

import java.io.Serializable;

public class RelationshipCount implements Serializable {
    int activity, follower, following, shares, visited, wanted;

    {
        activity = 0;
        follower = 0;
        following = 0;
        shares = 0;
        visited = 0;
        wanted = 0;
    }

    public int getActivity() {
        return activity;
    }

    public int getFollower() {
        return follower;
    }

    public int getFollowing() {
        return following;
    }

    public int getShares() {
        return shares;
    }

    public int getVisited() {
        return visited;
    }

    public int getWanted() {
        return wanted;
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

    public void setShares(int shares) {
        this.shares = shares;
    }

    public void setVisited(int visited) {
        this.visited = visited;
    }

    public void setWanted(int wanted) {
        this.wanted = wanted;
    }
}
