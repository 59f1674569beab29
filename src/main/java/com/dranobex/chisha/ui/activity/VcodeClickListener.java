/*
 * Debounced click handler from ResetActivity's binder that calls the activity's getVcodeClick().
 * The base class filters out quick repeat taps.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VcodeClickListener extends DebouncingOnClickListener {
  final ResetActivity$$ViewBinder binder;

  final ResetActivity activity;

  VcodeClickListener(ResetActivity$$ViewBinder binder, ResetActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.getVcodeClick();
  }
}
