/*
 * Debounced tap handler for the splash dialog: each click the base class lets through calls
 * closeSplash on the dialog given at construction.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SplashCloseClickListener extends DebouncingOnClickListener {
  final SplashDialog$$ViewBinder binder;
  final SplashDialog dialog;

  SplashCloseClickListener(SplashDialog$$ViewBinder binder, SplashDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.closeSplash();
  }
}
