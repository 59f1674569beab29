/*
 * Forwards a tap on the main screen's photo control to MainActivity.phographClick. ButterKnife's
 * debouncing drops rapid repeat taps.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainPhotoClickListener extends DebouncingOnClickListener {
  final MainActivity$$ViewBinder binder;
  final MainActivity activity;

  MainPhotoClickListener(MainActivity$$ViewBinder viewBinder, MainActivity finder){
    binder = viewBinder;
    activity = finder;
  }

  @Override public void doClick(View view) {
    activity.phographClick();
  }
}
