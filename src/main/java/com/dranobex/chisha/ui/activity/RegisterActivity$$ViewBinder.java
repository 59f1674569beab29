package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dranobex.chisha.R;

/**
 * Binds RegisterActivity's views; the avatar and the get-code button also get their debounced
 * clicks.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'avatarView' and method 'addAvatarClick'");
    target.avatarView = finder.castView(view, R.id.iv_avatar, "field 'avatarView'");
    view.setOnClickListener(new AddAvatarClickListener(this, target));
    view = finder.findRequiredView(source, R.id.et_display_name, "field 'displayNameEdit'");
    target.displayNameEdit = finder.castView(view, R.id.et_display_name, "field 'displayNameEdit'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mobileEdit'");
    target.mobileEdit = finder.castView(view, R.id.et_mobile, "field 'mobileEdit'");
    view = finder.findRequiredView(source, R.id.et_vcode, "field 'vcodeEdit'");
    target.vcodeEdit = finder.castView(view, R.id.et_vcode, "field 'vcodeEdit'");
    view = finder.findRequiredView(source, R.id.btn_get_vcode, "field 'getVcodeBtn' and method 'getVcodeClick'");
    target.getVcodeBtn = finder.castView(view, R.id.btn_get_vcode, "field 'getVcodeBtn'");
    view.setOnClickListener(new GetVcodeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.et_password, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.et_password, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'agreementText'");
    target.agreementText = finder.castView(view, R.id.tv_agreement, "field 'agreementText'");
  }

  @Override public void unbind(T target) {
    target.avatarView = null;
    target.displayNameEdit = null;
    target.mobileEdit = null;
    target.vcodeEdit = null;
    target.getVcodeBtn = null;
    target.passwordEdit = null;
    target.agreementText = null;
  }
}
