/*
 * Click handler that passes a debounced tap to DelicacyController.deleteShare. The debounce keeps
 * one fast double tap from reaching the controller twice.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 /** A {@linkplain butterknife.internal.DebouncingOnClickListener debouncing OnClickListener} subclass
 for {@linkplain butterknife.OnClick
 annotation-driven callback methods}. This class should rarely be referenced directly. */
class DeleteShareClickListener extends DebouncingOnClickListener {
  final DelicacyController$$ViewBinder binder;
  final DelicacyController controller;

  DeleteShareClickListener(DelicacyController$$ViewBinder binder,
      DelicacyController controller) {
    this.binder = binder;
    this.controller = controller;
  }

  /**
   * Forwards with no checks of its own; any confirmation is left to the controller.
   */
  @Override public void doClick(View view) {
    controller.deleteShare();
  }
}
