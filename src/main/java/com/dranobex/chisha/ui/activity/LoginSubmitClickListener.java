/*
 * Forwards a tap on the login screen's submit control to LoginActivity.loginClick. ButterKnife's
 * debouncing drops rapid repeat taps before doClick runs.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginSubmitClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  LoginSubmitClickListener(LoginActivity$$ViewBinder viewBinder, LoginActivity finder){
    binder = viewBinder;
    activity = finder;
  }

  @Override public void doClick(View view) {
    activity.loginClick();
  }
}
