/*
 * Binds LoginActivity's two edit fields and two pop images, then attaches click listeners to the
 * cancel, forget and login views. Each listener is built from this binder and the target. unbind
 * nulls the four fields only; the listeners stay on their views.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'userNameEdit'");
    target.userNameEdit = finder.castView(view, R.id.et_user_name, "field 'userNameEdit'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.et_password, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.iv_left_pop, "field 'ivLeftPop'");
    target.ivLeftPop = finder.castView(view, R.id.iv_left_pop, "field 'ivLeftPop'");
    view = finder.findRequiredView(source, R.id.iv_right_pop, "field 'ivRightPop'");
    target.ivRightPop = finder.castView(view, R.id.iv_right_pop, "field 'ivRightPop'");
    // This view and the next two are looked up only to attach a listener and are never stored.
    // Their descriptions therefore name just the method.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'cancelClick'");
    view.setOnClickListener(new LoginCancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_forget, "method 'forgetClick'");
    view.setOnClickListener(new LoginForgetClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_login, "method 'loginClick'");
    view.setOnClickListener(new LoginSubmitClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.userNameEdit = null;
    target.passwordEdit = null;
    target.ivLeftPop = null;
    target.ivRightPop = null;
  }
}
