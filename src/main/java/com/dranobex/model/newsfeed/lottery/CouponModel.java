package com.dranobex.model.newsfeed.lottery;

import com.dranobex.model.person.UserInfoModel;

import java.util.List;

/**
 * A coupon as the coupon pages show it: the card's fields plus the coupon's id, which the detail,
 * people and restaurant requests are made with.
 */
public class CouponModel extends CouponCardModel {
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<UserInfoModel> getPeople() {
        return peoples;
    }
}
