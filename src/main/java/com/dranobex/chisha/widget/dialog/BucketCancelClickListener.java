/*
 * Debounced click handler for the cancel view in the bucket dialog; each accepted click calls the
 * dialog's cancelClick, which dismisses the dialog.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BucketCancelClickListener extends DebouncingOnClickListener {
  final BucketDialog$$ViewBinder binder;
  final BucketDialog dialog;

  BucketCancelClickListener(BucketDialog$$ViewBinder binder, BucketDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.cancelClick();
  }
}
