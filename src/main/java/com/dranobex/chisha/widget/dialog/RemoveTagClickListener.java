/*
 * Debounced click handler that forwards a tap on its view to eatByVender of the RemoveTagDialog it
 * was built with, keeping the binder alongside.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RemoveTagClickListener extends DebouncingOnClickListener {
  final RemoveTagDialog$$ViewBinder binder;
  final RemoveTagDialog dialog;

  RemoveTagClickListener(RemoveTagDialog$$ViewBinder binder, RemoveTagDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.eatByVender();
  }
}
