/*
 * Connects a VerifiedDialog to its layout: rootView, displayName, titleView and logoView come from
 * rl_root, tv_display_name, tv_title and iv_logo. Click listeners go on tv_cancle and
 * btn_tell_friend, and unbind clears the four fields.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class VerifiedDialog$$ViewBinder<T extends VerifiedDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rl_root, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.tv_display_name, "field 'displayName'");
    target.displayName = finder.castView(view, R.id.tv_display_name, "field 'displayName'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.tv_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'logoView'");
    target.logoView = finder.castView(view, R.id.iv_logo, "field 'logoView'");
    // tv_cancle gets a listener but no field here; the dialog looks that view up by id itself.
    view = finder.findRequiredView(source, R.id.tv_cancle, "method 'cancle'");
    view.setOnClickListener(
      new VerifiedCancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_tell_friend, "method 'verify'");
    view.setOnClickListener(
      new VerifiedVerifyClickListener(this, target));
  }

  /**
   * The tvCancel field is set outside this binder and is left as it is.
   */
  @Override public void unbind(T target) {
    target.rootView = null;
    target.displayName = null;
    target.titleView = null;
    target.logoView = null;
  }
}
