/*
 * Click handler that passes a debounced tap to DelicacyController.toRepoPage, so navigation stays
 * in the controller.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 /** A {@linkplain butterknife.internal.DebouncingOnClickListener debouncing OnClickListener} subclass
 for {@linkplain butterknife.OnClick
 annotation-driven callback methods}. This class should rarely be referenced directly. */
class RepoPageClickListener extends DebouncingOnClickListener {
  final DelicacyController$$ViewBinder binder;
  final DelicacyController controller;

  RepoPageClickListener(DelicacyController$$ViewBinder binder,
      DelicacyController controller) {
    this.binder = binder;
    this.controller = controller;
  }

  /**
   * Called only for clicks the base class lets through, never for quick repeats of one.
   */
  @Override public void doClick(View view) {
    controller.toRepoPage();
  }
}
