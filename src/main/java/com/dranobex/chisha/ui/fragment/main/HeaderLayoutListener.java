package com.dranobex.chisha.ui.fragment.main;

import android.view.ViewTreeObserver;

/**
 * Once the channel strip is laid out, places the content below the header's new height, one time.
 */
class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final FindFragment fragment;

  HeaderLayoutListener(FindFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onGlobalLayout() {
    fragment.tagList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    fragment.blurContainer.setJustfyHeight(true);
  }
}
