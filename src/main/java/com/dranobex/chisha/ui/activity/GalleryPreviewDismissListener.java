/*
 * Dismisses the dialog whose button was pressed and leaves the preview screen otherwise unchanged.
 */
package com.dranobex.chisha.ui.activity;

import android.content.DialogInterface;

class GalleryPreviewDismissListener implements DialogInterface.OnClickListener {
  final GalleryPreviewActivity activity;

  GalleryPreviewDismissListener(GalleryPreviewActivity activity){
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
