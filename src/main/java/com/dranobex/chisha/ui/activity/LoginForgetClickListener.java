/*
 * Forwards a tap on the login screen's forgotten-password control to LoginActivity.forgetClick.
 * ButterKnife's debouncing drops rapid repeat taps.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginForgetClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  LoginForgetClickListener(LoginActivity$$ViewBinder viewBinder, LoginActivity finder){
    binder = viewBinder;
    activity = finder;
  }

  @Override public void doClick(View view) {
    activity.forgetClick();
  }
}
