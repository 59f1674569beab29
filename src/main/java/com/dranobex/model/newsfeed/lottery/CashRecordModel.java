/*
 * A plain holder for one cash-history row, filled and read through snake_case getters and setters;
 * amount is a whole int, and created_at is kept as an unparsed String.
 */
package com.dranobex.model.newsfeed.lottery;

/**
 * One row of a person's cash history (CashHistoryActivity): the amount spent, where, with which
 * card, and when.
 */
public class CashRecordModel {
    int id;
    /**
     * A whole number with no unit or currency attached in this class.
     */
    int amount;
    String restaurant;
    String coupon;
    /**
     * Held as text exactly as set, so any ordering or formatting by date is left to the code that
     * shows the row.
     */
    String created_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(String restaurant) {
        this.restaurant = restaurant;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
