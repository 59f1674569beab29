/*
 * Checks the latest order's payment for PayActivity: request asks the activity's shared API
 * client, and onSuccess reads the reply text as JSON and shows the outcome in a toast.
 */
package com.dranobex.chisha;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Asks the back end for the state of the latest order and tells it.
 */
class CheckPayTask extends LoadingTask {
  final PayActivity activity;

  CheckPayTask(PayActivity activity, Context context, boolean showIndicator) {
    super(context, showIndicator);
    this.activity = activity;
  }

  @Override protected ApiResponse request() throws IOException {
    return activity.apiClient.checkLatestOrder();
  }

  @Override protected void onSuccess(String response) {
    // Only a state of exactly "paid" counts as paid; a missing state or any other value shows the
    // unpaid toast.
    boolean paid = "paid".equals(JSON.parseObject(response).getString("state"));
    ToastUtils.showToast(activity, paid ? "支付成功" : "订单未支付");
  }
}
