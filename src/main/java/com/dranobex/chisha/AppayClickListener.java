package com.dranobex.chisha;

import android.view.View;

/**
 * The second pay button: the same request, made as an in-app payment.
 */
class AppayClickListener implements View.OnClickListener {
  final PayActivity activity;

  AppayClickListener(PayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.requestPay("appay");
  }
}
