/*
 * Dismisses the dialog whose button was pressed; the preview activity is held but onClick does
 * nothing else.
 */
package com.dranobex.chisha.ui.activity;

import android.content.DialogInterface;

class GalleryPreviewDialogDismissListener implements DialogInterface.OnClickListener {
  final GalleryPreviewActivity activity;

  GalleryPreviewDialogDismissListener(GalleryPreviewActivity activity){
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
