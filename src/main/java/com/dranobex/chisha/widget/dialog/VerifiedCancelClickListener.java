/*
 * Debounced tap handler for the verified dialog: each click the base class lets through calls
 * cancle on the dialog given at construction.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerifiedCancelClickListener extends DebouncingOnClickListener {
  final VerifiedDialog$$ViewBinder binder;
  final VerifiedDialog dialog;

  VerifiedCancelClickListener(VerifiedDialog$$ViewBinder binder, VerifiedDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.cancle();
  }
}
