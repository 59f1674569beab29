package com.dranobex.chisha;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.IOException;

/**
 * Places an order with the back end, then sends the order's pay request to WeChat.
 */
class PayRequestTask extends LoadingTask {
  final PayActivity activity;
  final String payMethod;

  PayRequestTask(PayActivity activity, Context context, boolean showIndicator, String payMethod) {
    super(context, showIndicator);
    this.activity = activity;
    this.payMethod = payMethod;
  }

  @Override protected ApiResponse request() throws IOException {
    return activity.apiClient.preorder(payMethod);
  }

  @Override protected void onSuccess(String response) {
    JSONObject order = JSON.parseObject(response);
    PayReq req = new PayReq();
    req.appId = activity.getString(R.string.wxapp_id);
    req.partnerId = order.getString("partner_id");
    req.prepayId = order.getString("prepay_id");
    req.nonceStr = order.getString("nonce_str");
    req.timeStamp = order.getString("timestamp");
    req.packageValue = order.getString("package");
    req.sign = order.getString("sign");
    // Without WeChat on the device the request goes nowhere, and the order stays unpaid.
    if (MyApp.wxApi == null || !MyApp.wxApi.sendReq(req)) {
      ToastUtils.showToast(activity, "无法打开微信支付");
    }
  }
}
