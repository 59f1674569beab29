/*
 * Holds two plain int counts for a coupon, person and restaurant, each zero until set. The setters
 * accept any int, including negatives, without checks.
 */
package com.dranobex.model.newsfeed.lottery;

import java.io.Serializable;

public class CouponCountModel implements Serializable {
    int person;
    int restaurant;

    public int getPerson() {
        return person;
    }

    public void setPerson(int person) {
        this.person = person;
    }

    public int getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(int restaurant) {
        this.restaurant = restaurant;
    }
}
