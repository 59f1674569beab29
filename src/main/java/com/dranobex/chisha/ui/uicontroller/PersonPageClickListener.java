/*
 * Click handler that passes a tap on its view to DelicacyController.toPersonPage. The debouncing
 * base class drops taps that follow each other too closely.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 /** A {@linkplain butterknife.internal.DebouncingOnClickListener debouncing OnClickListener} subclass
 for {@linkplain butterknife.OnClick
 annotation-driven callback methods}. This class should rarely be referenced directly. */
class PersonPageClickListener extends DebouncingOnClickListener {
  final DelicacyController$$ViewBinder binder;
  final DelicacyController controller;

  PersonPageClickListener(DelicacyController$$ViewBinder binder,
      DelicacyController controller) {
    this.binder = binder;
    this.controller = controller;
  }

  /**
   * Runs only for clicks the debouncing base class accepts; the tapped view is not read.
   */
  @Override public void doClick(View view) {
    controller.toPersonPage();
  }
}
