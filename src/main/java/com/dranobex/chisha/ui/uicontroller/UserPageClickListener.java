/*
 * Click handler for a second view that also leads to DelicacyController.toPersonPage, so both
 * views reach the same person page. Rapid repeat taps are dropped by the base class.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 /** A {@linkplain butterknife.internal.DebouncingOnClickListener debouncing OnClickListener} subclass
 for {@linkplain butterknife.OnClick
 annotation-driven callback methods}. This class should rarely be referenced directly. */
class UserPageClickListener extends DebouncingOnClickListener {
  final DelicacyController$$ViewBinder binder;
  final DelicacyController controller;

  UserPageClickListener(DelicacyController$$ViewBinder binder,
      DelicacyController controller) {
    this.binder = binder;
    this.controller = controller;
  }

  /**
   * Called for each accepted click; the view argument plays no part.
   */
  @Override public void doClick(View view) {
    controller.toPersonPage();
  }
}
