/*
 * Debounced click handler that forwards a tap on its view to setPrice of the SetPriceDialog it was
 * built with, keeping the binder alongside.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetPriceConfirmClickListener extends DebouncingOnClickListener {
  final SetPriceDialog$$ViewBinder binder;
  final SetPriceDialog dialog;

  SetPriceConfirmClickListener(SetPriceDialog$$ViewBinder binder, SetPriceDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.setPrice();
  }
}
