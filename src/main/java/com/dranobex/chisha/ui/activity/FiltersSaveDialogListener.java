package com.dranobex.chisha.ui.activity;

import android.content.DialogInterface;

import com.dranobex.chisha.utils.CameraFlags;

/**
 * Confirming the dialog saves the edits first, then writes filtered bitmaps for all photos.
 */
class FiltersSaveDialogListener implements DialogInterface.OnClickListener {
  final FiltersActivity activity;

  FiltersSaveDialogListener(FiltersActivity activity){
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.showSaveProgress();
    activity.filterProcessor.saveFilterBitmap(CameraFlags.galleryImages);
  }
}
