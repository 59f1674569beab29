/*
 * Debounced click handler that forwards a tap on its view to cancel of the OccupyNewDialog it was
 * built with, keeping the binder alongside.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OccupyCancelClickListener extends DebouncingOnClickListener {
  final OccupyNewDialog$$ViewBinder binder;
  final OccupyNewDialog dialog;

  OccupyCancelClickListener(OccupyNewDialog$$ViewBinder binder, OccupyNewDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.cancel();
  }
}
