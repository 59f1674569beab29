/*
 * Passes the gallery entry of the photo currently shown in FiltersActivity to the filter
 * processor's updatePic when the dialog button is pressed.
 */
package com.dranobex.chisha.ui.activity;

import android.content.DialogInterface;

import com.dranobex.chisha.utils.CameraFlags;

class FiltersUpdatePicDialogListener implements DialogInterface.OnClickListener {
  final FiltersActivity activity;

  FiltersUpdatePicDialogListener(FiltersActivity activity){
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.filterProcessor.updatePic(CameraFlags.galleryImages.get(activity.currentIndex));
  }
}
