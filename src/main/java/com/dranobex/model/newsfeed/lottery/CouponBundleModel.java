package com.dranobex.model.newsfeed.lottery;

import java.io.Serializable;

/**
 * One row of a user's coupon list: a coupon and how many of it the user holds.
 */
public class CouponBundleModel implements Serializable {
    CouponModel coupon;
    int count;

    public CouponModel getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponModel coupon) {
        this.coupon = coupon;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
