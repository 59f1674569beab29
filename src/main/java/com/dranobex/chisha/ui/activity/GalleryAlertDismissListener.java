/*
 * Only dismisses the dialog it is attached to; onClick leaves the stored GalleryActivity
 * untouched.
 */
package com.dranobex.chisha.ui.activity;

import android.content.DialogInterface;

class GalleryAlertDismissListener implements DialogInterface.OnClickListener {
  final GalleryActivity activity;

  GalleryAlertDismissListener(GalleryActivity activity){
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
