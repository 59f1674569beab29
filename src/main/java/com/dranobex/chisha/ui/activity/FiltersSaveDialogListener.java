package com.dranobex.chisha.ui.activity;

import android.content.DialogInterface;

import com.dranobex.chisha.utils.CameraFlags;

/**
 * Retrying after a failed save writes filtered bitmaps for all photos again; the current photo's
 * edits were stored when done was tapped.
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
