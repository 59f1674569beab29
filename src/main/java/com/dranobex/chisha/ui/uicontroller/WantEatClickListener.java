/*
 * Click handler that passes a debounced tap to DelicacyController.wantEat, so a burst of taps
 * reaches the controller only once.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 /** A {@linkplain butterknife.internal.DebouncingOnClickListener debouncing OnClickListener} subclass
 for {@linkplain butterknife.OnClick
 annotation-driven callback methods}. This class should rarely be referenced directly. */
class WantEatClickListener extends DebouncingOnClickListener {
  final DelicacyController$$ViewBinder binder;
  final DelicacyController controller;

  WantEatClickListener(DelicacyController$$ViewBinder binder,
      DelicacyController controller) {
    this.binder = binder;
    this.controller = controller;
  }

  /**
   * Forwards every accepted click unchanged; the tapped view is ignored.
   */
  @Override public void doClick(View view) {
    controller.wantEat();
  }
}
