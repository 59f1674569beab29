/*
 * Forwards a debounced tap on the gallery's take-photo control to GalleryActivity.takePhotoClick.
 * ButterKnife's base class drops taps that repeat in quick succession.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GalleryTakePhotoClickListener extends DebouncingOnClickListener {
  final GalleryActivity$$ViewBinder binder;
  final GalleryActivity activity;

  GalleryTakePhotoClickListener(GalleryActivity$$ViewBinder viewBinder, GalleryActivity finder){
    binder = viewBinder;
    activity = finder;
  }

  @Override public void doClick(View view) {
    activity.takePhotoClick();
  }
}
