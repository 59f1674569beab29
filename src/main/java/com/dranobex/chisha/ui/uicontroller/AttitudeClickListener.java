/*
 * Click handler that passes a debounced tap to DelicacyController.updateAttitudes, so all attitude
 * logic stays in the controller.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 /** A {@linkplain butterknife.internal.DebouncingOnClickListener debouncing OnClickListener} subclass
 for {@linkplain butterknife.OnClick
 annotation-driven callback methods}. This class should rarely be referenced directly. */
class AttitudeClickListener extends DebouncingOnClickListener {
  final DelicacyController$$ViewBinder binder;
  final DelicacyController controller;

  AttitudeClickListener(DelicacyController$$ViewBinder binder,
      DelicacyController controller) {
    this.binder = binder;
    this.controller = controller;
  }

  /**
   * Runs once for each click that gets past the debounce filter; the tapped view is ignored.
   */
  @Override public void doClick(View view) {
    controller.updateAttitudes();
  }
}
