/*
 * Forwards a tap on the main screen's notification control to MainActivity.toNotifyClick.
 * ButterKnife's debouncing drops rapid repeat taps.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainNotifyClickListener extends DebouncingOnClickListener {
  final MainActivity$$ViewBinder binder;
  final MainActivity activity;

  MainNotifyClickListener(MainActivity$$ViewBinder viewBinder, MainActivity finder){
    binder = viewBinder;
    activity = finder;
  }

  @Override public void doClick(View view) {
    activity.toNotifyClick();
  }
}
