/*
 * Debounced click handler that forwards a tap on its view to setByEva of the FilterOrderByDialog
 * it was built with, keeping the binder alongside.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetByEvaClickListener extends DebouncingOnClickListener {
  final FilterOrderByDialog$$ViewBinder binder;
  final FilterOrderByDialog dialog;

  SetByEvaClickListener(FilterOrderByDialog$$ViewBinder binder, FilterOrderByDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.setByEva();
  }
}
