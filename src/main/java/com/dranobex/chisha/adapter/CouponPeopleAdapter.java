package com.dranobex.chisha.adapter;

import android.content.Context;

import com.dranobex.model.person.UserInfoModel;

import java.util.List;

/**
 * The holders of a coupon, shown as the plain user rows.
 */
public class CouponPeopleAdapter extends UserListAdapter {
    public CouponPeopleAdapter(Context context, List<UserInfoModel> items) {
        super(context, items);
    }
}
