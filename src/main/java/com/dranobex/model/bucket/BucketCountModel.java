/*
 * Serializable count holder for a bucket that tracks only a restaurant count, zero by default.
 */
package com.dranobex.model.bucket;

import java.io.Serializable;

public class BucketCountModel implements Serializable{

    int restaurant = 0;

    public int getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(int restaurant) {
        this.restaurant = restaurant;
    }
}
