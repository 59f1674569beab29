/*
 * Holds two int counts for a lottery, participant and winner, both zero until set. Nothing ties
 * one to the other, so a winner count above the participant count is stored as given.
 */
package com.dranobex.model.newsfeed.lottery;

import java.io.Serializable;

public class LotteryCountModel implements Serializable {
    int participant;
    int winner;

    public int getParticipant() {
        return participant;
    }

    public void setParticipant(int participant) {
        this.participant = participant;
    }

    public int getWinner() {
        return winner;
    }

    public void setWinner(int winner) {
        this.winner = winner;
    }
}
