/*
 * Asks the server to use one coupon at one restaurant through LoadingTask, then reads the reply
 * body as JSON and opens VerifiedDialog with the coupon, the returned share and the used count;
 * failed replies are handled entirely by LoadingTask's toast.
 */
package com.dranobex.chisha.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.chisha.widget.dialog.VerifiedDialog;
import com.dranobex.model.newsfeed.lottery.CouponModel;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.share.ShareCouponModel;

import java.io.IOException;

/**
 * Uses one coupon at the scanned restaurant, then shows the verified card with how many were used.
 */
class UseCouponTask extends LoadingTask {
    final CouponModel coupon;
    final String restaurantId;

    UseCouponTask(Context context, CouponModel coupon, String restaurantId) {
        // Passing true asks LoadingTask for its loading dialog, which appears only when context is
        // an Activity that isn't finishing.
        super(context, true);
        this.coupon = coupon;
        this.restaurantId = restaurantId;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return new ApiClient().useCoupon(coupon.getId(), restaurantId);
    }

    @Override
    protected void onSuccess(String result) {
        // The body must hold a "share" object, parsed into ShareCouponModel, and an integer
        // "count"; fastjson's getIntValue gives 0 when count is absent.
        JSONObject used = JSON.parseObject(result);
        ShareCouponModel share = JSON.parseObject(used.getString("share"), ShareCouponModel.class);
        new VerifiedDialog(context, share, coupon).showDialog(used.getIntValue("count"));
    }
}
