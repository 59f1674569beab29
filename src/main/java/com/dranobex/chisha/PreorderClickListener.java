package com.dranobex.chisha;

import android.view.View;

/**
 * Preorder: asks for a WeChat app payment of a new order.
 */
class PreorderClickListener implements View.OnClickListener {
  final PayActivity activity;

  PreorderClickListener(PayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.requestPay("preorder");
  }
}
