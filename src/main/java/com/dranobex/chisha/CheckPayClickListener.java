package com.dranobex.chisha;

import android.view.View;

/**
 * Asks whether the latest order has been paid.
 */
class CheckPayClickListener implements View.OnClickListener {
  final PayActivity activity;

  CheckPayClickListener(PayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.checkPayStatus();
  }
}
