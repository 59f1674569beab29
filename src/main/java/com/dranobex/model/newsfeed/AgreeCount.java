/*
 * Wraps a single agree counter that starts at 0; ReviewModel2 creates one by default for each
 * review.
 */
package com.dranobex.model.newsfeed;

public class AgreeCount {
    int agree = 0;

    public AgreeCount() {
    }

    public AgreeCount(int agree) {
        this.agree = agree;
    }

    public int getAgree() {
        return agree;
    }

    public void setAgree(int agree) {
        this.agree = agree;
    }
}
