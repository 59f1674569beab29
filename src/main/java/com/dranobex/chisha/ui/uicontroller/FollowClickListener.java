/*
 * Click handler that passes a debounced tap to DelicacyController.followAction. The base class
 * keeps fast repeat taps from reaching the controller more than once.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 /** A {@linkplain butterknife.internal.DebouncingOnClickListener debouncing OnClickListener} subclass
 for {@linkplain butterknife.OnClick
 annotation-driven callback methods}. This class should rarely be referenced directly. */
class FollowClickListener extends DebouncingOnClickListener {
  final DelicacyController$$ViewBinder binder;
  final DelicacyController controller;

  FollowClickListener(DelicacyController$$ViewBinder binder,
      DelicacyController controller) {
    this.binder = binder;
    this.controller = controller;
  }

  /**
   * Forwards with no checks of its own; the tapped view is not used.
   */
  @Override public void doClick(View view) {
    controller.followAction();
  }
}
