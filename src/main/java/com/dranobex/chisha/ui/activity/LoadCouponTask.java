package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.newsfeed.lottery.CouponModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Loads a coupon by id. The loaded coupon replaces the page's own (which a link gives only an id
 * and a name), then fills the holder and restaurant sections and their counts.
 */
class LoadCouponTask extends LoadingTask {
  final CouponDetailActivity activity;
  final int id;

  LoadCouponTask(CouponDetailActivity activity, Context context, boolean showIndicator, int id) {
    super(context, showIndicator);
    this.activity = activity;
    this.id = id;
  }

  @Override protected ApiResponse request() throws IOException {
    return activity.apiClient.fetchCoupon(id);
  }

  @Override protected void onSuccess(String response) {
    CouponModel coupon = JSON.parseObject(response, CouponModel.class);
    activity.coupon = coupon;
    activity.showCoupon(coupon);
    if (coupon.getCount() != null) {
      activity.showCounts(coupon.getCount());
    }
  }
}
