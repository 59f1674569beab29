/*
 * Dismisses the dialog whose button was pressed and takes no other action on the gallery screen.
 */
package com.dranobex.chisha.ui.activity;

import android.content.DialogInterface;

class GalleryDismissDialogListener implements DialogInterface.OnClickListener {
  final GalleryActivity activity;

  GalleryDismissDialogListener(GalleryActivity activity){
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
