/*
 * Body of a vote on a share: 1 up, -1 down.
 */
package com.dranobex.model.cherry_model;

public class VoteModel {

    int vote;

    public VoteModel(int vote) {
        this.vote = vote;
    }

    public int getVote() {
        return vote;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }
}
