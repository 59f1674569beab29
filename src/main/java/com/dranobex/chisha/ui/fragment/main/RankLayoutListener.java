package com.dranobex.chisha.ui.fragment.main;

import android.view.ViewTreeObserver;

/**
 * Once the rank's header is laid out (so the lists know how far down they start), shows the
 * city tab the first time; after each layout, lets the tabs switch again.
 */
class RankLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final RankFragment fragment;

  RankLayoutListener(RankFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onGlobalLayout() {
    if (fragment.firstResume) {
      fragment.firstResume = false;
      fragment.rbCity.setChecked(true);
      fragment.switchTab(0);
    }
    fragment.needsTabSwitch = true;
  }
}
