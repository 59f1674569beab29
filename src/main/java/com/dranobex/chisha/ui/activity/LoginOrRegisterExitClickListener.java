/*
 * Forwards a tap on the exit control of the login-or-register screen to
 * LoginOrRegisterActivity.exitClick. ButterKnife's DebouncingOnClickListener drops taps repeated
 * in quick succession.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginOrRegisterExitClickListener extends DebouncingOnClickListener {
  final LoginOrRegisterActivity$$ViewBinder binder;
  final LoginOrRegisterActivity activity;

  LoginOrRegisterExitClickListener(LoginOrRegisterActivity$$ViewBinder viewBinder, LoginOrRegisterActivity finder){
    binder = viewBinder;
    activity = finder;
  }

  @Override public void doClick(View view) {
    activity.exitClick();
  }
}
