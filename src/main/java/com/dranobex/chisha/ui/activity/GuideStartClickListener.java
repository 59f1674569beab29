/*
 * Forwards a debounced tap on the guide's start control to GuideActivity.toMianClick.
 * ButterKnife's base class drops taps that repeat in quick succession.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideStartClickListener extends DebouncingOnClickListener {
  final GuideActivity$$ViewBinder binder;
  final GuideActivity activity;

  GuideStartClickListener(GuideActivity$$ViewBinder viewBinder, GuideActivity finder){
    binder = viewBinder;
    activity = finder;
  }

  @Override public void doClick(View view) {
    activity.toMianClick();
  }
}
