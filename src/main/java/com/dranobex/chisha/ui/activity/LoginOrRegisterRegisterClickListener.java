/*
 * Forwards a tap on the register control of the login-or-register screen to
 * LoginOrRegisterActivity.registerClick. ButterKnife's DebouncingOnClickListener drops taps
 * repeated in quick succession.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginOrRegisterRegisterClickListener extends DebouncingOnClickListener {
  final LoginOrRegisterActivity$$ViewBinder binder;
  final LoginOrRegisterActivity activity;

  LoginOrRegisterRegisterClickListener(LoginOrRegisterActivity$$ViewBinder viewBinder, LoginOrRegisterActivity finder){
    binder = viewBinder;
    activity = finder;
  }

  @Override public void doClick(View view) {
    activity.registerClick();
  }
}
