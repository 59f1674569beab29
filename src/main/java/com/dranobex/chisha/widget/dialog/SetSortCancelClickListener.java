/*
 * Debounced click handler that forwards a tap on its view to cancelClick of the SetSortDialog it
 * was built with, keeping the binder alongside.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetSortCancelClickListener extends DebouncingOnClickListener {
  final SetSortDialog$$ViewBinder binder;
  final SetSortDialog dialog;

  SetSortCancelClickListener(SetSortDialog$$ViewBinder binder, SetSortDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.cancelClick();
  }
}
