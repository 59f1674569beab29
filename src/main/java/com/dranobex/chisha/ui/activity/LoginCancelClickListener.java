/*
 * Forwards a tap on the login screen's cancel control to LoginActivity.cancelClick. ButterKnife's
 * DebouncingOnClickListener drops rapid repeat taps.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginCancelClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  LoginCancelClickListener(LoginActivity$$ViewBinder viewBinder, LoginActivity finder){
    binder = viewBinder;
    activity = finder;
  }

  @Override public void doClick(View view) {
    activity.cancelClick();
  }
}
