/*
 * Forwards a tap on the gallery's completion control to GalleryActivity.selectionCompleted.
 * ButterKnife's debouncing drops rapid repeat taps before doClick runs.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GalleryCompleteClickListener extends DebouncingOnClickListener {
  final GalleryActivity$$ViewBinder binder;
  final GalleryActivity activity;

  GalleryCompleteClickListener(GalleryActivity$$ViewBinder viewBinder, GalleryActivity finder){
    binder = viewBinder;
    activity = finder;
  }

  @Override public void doClick(View view) {
    activity.selectionCompleted();
  }
}
