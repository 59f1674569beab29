/*
 * Forwards a debounced tap on the preview screen's completion control to
 * GalleryPreviewActivity.selectionCompleted. ButterKnife's DebouncingOnClickListener drops rapid
 * repeat taps.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GalleryPreviewCompleteClickListener extends DebouncingOnClickListener {
  final GalleryPreviewActivity$$ViewBinder binder;
  final GalleryPreviewActivity activity;

  GalleryPreviewCompleteClickListener(GalleryPreviewActivity$$ViewBinder viewBinder, GalleryPreviewActivity finder){
    binder = viewBinder;
    activity = finder;
  }

  @Override public void doClick(View view) {
    activity.selectionCompleted();
  }
}
