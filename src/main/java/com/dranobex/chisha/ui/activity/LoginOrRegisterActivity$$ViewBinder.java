/*
 * Binds LoginOrRegisterActivity's two pop images and attaches click listeners to the not-now,
 * register and login views. Each listener is built from this binder and the target. unbind clears
 * only the two image fields, since the clickable views are never stored.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class LoginOrRegisterActivity$$ViewBinder<T extends LoginOrRegisterActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_right_pop, "field 'rightPop'");
    target.rightPop = finder.castView(view, R.id.iv_right_pop, "field 'rightPop'");
    view = finder.findRequiredView(source, R.id.iv_left_pop, "field 'leftPop'");
    target.leftPop = finder.castView(view, R.id.iv_left_pop, "field 'leftPop'");
    view = finder.findRequiredView(source, R.id.tv_not_register_now, "method 'exitClick'");
    view.setOnClickListener(new LoginOrRegisterExitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_register, "method 'registerClick'");
    view.setOnClickListener(new LoginOrRegisterRegisterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_login, "method 'loginClick'");
    view.setOnClickListener(new LoginOrRegisterLoginClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.rightPop = null;
    target.leftPop = null;
  }
}
