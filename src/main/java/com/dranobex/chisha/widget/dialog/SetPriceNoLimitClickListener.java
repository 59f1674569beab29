/*
 * Debounced click handler that forwards a tap on its view to setPriceWizoutLtd of the
 * SetPriceDialog it was built with, keeping the binder alongside.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetPriceNoLimitClickListener extends DebouncingOnClickListener {
  final SetPriceDialog$$ViewBinder binder;
  final SetPriceDialog dialog;

  SetPriceNoLimitClickListener(SetPriceDialog$$ViewBinder binder, SetPriceDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.setPriceWizoutLtd();
  }
}
