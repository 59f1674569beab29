package com.dranobex.chisha.ui.fragment.main;

import android.view.ViewTreeObserver;

/**
 * Once the event screen's tabs are laid out, shows the first tab, one time.
 */
class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final EventFragment fragment;

  TabLayoutListener(EventFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onGlobalLayout() {
    fragment.leftButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    if (fragment.initialized) {
      fragment.initialized = false;
      fragment.leftButton.setChecked(true);
      fragment.showTab(0);
    }
  }
}
