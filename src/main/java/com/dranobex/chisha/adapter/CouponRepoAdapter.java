package com.dranobex.chisha.adapter;

import android.content.Context;

import com.dranobex.model.repo.RepoModel;

import java.util.List;

/**
 * The restaurants that take a coupon: repo rows that also name the coupon.
 */
public class CouponRepoAdapter extends RepoAdapter {
    public CouponRepoAdapter(Context context, List<RepoModel> items, String couponName) {
        super(context, items, couponName);
    }
}
