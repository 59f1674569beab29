/*
 * Fills ResetActivity's seven @Bind fields from the layout when ButterKnife.bind runs. Each view
 * is fetched with findRequiredView, which fails if the id is missing, and castView casts it to the
 * field's declared type. unbind nulls all seven fields.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.widget.EyeEditText;

public class ResetActivity$$ViewBinder<T extends ResetActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mobileEdit'");
    target.mobileEdit = (EditText) finder.castView(view, R.id.et_mobile, "field 'mobileEdit'");
    view = finder.findRequiredView(source, R.id.et_vcode, "field 'vcodeEdit'");
    target.vcodeEdit = (EditText) finder.castView(view, R.id.et_vcode, "field 'vcodeEdit'");
    // btn_get_vcode backs both a field and a click method, so the same view also gets a
    // VcodeClickListener built from this binder and the target.
    view = finder.findRequiredView(source, R.id.btn_get_vcode, "field 'getVcodeBtn' and method 'getVcodeClick'");
    target.getVcodeBtn = (TextView) finder.castView(view, R.id.btn_get_vcode, "field 'getVcodeBtn'");
    view.setOnClickListener(new VcodeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.et_password, "field 'passwordEdit'");
    target.passwordEdit = (EyeEditText) finder.castView(view, R.id.et_password, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.tv_mobile_alert, "field 'mobileAlert'");
    target.mobileAlert = (TextView) finder.castView(view, R.id.tv_mobile_alert, "field 'mobileAlert'");
    view = finder.findRequiredView(source, R.id.tv_vcode_alert, "field 'codeAlert'");
    target.codeAlert = (TextView) finder.castView(view, R.id.tv_vcode_alert, "field 'codeAlert'");
    view = finder.findRequiredView(source, R.id.tv_password_alert, "field 'passwordAlert'");
    target.passwordAlert = (TextView) finder.castView(view, R.id.tv_password_alert, "field 'passwordAlert'");
  }

  /**
   * Only the field references are cleared; the listener set in bind stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.mobileEdit = null;
    target.vcodeEdit = null;
    target.getVcodeBtn = null;
    target.passwordEdit = null;
    target.mobileAlert = null;
    target.codeAlert = null;
    target.passwordAlert = null;
  }
}
