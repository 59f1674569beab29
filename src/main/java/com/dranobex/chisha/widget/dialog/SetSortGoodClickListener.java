/*
 * Debounced click handler that forwards a tap on its view to setByGood of the SetSortDialog it was
 * built with, keeping the binder alongside.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetSortGoodClickListener extends DebouncingOnClickListener {
  final SetSortDialog$$ViewBinder binder;
  final SetSortDialog dialog;

  SetSortGoodClickListener(SetSortDialog$$ViewBinder binder, SetSortDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.setByGood();
  }
}
