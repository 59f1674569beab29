/*
 * Click handler that passes a debounced tap to DelicacyController.updateFeelings, leaving the
 * feelings update to the controller.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 /** A {@linkplain butterknife.internal.DebouncingOnClickListener debouncing OnClickListener} subclass
 for {@linkplain butterknife.OnClick
 annotation-driven callback methods}. This class should rarely be referenced directly. */
class FeelingsClickListener extends DebouncingOnClickListener {
  final DelicacyController$$ViewBinder binder;
  final DelicacyController controller;

  FeelingsClickListener(DelicacyController$$ViewBinder binder,
      DelicacyController controller) {
    this.binder = binder;
    this.controller = controller;
  }

  /**
   * Called only for clicks that pass the debounce; the view argument is not read.
   */
  @Override public void doClick(View view) {
    controller.updateFeelings();
  }
}
