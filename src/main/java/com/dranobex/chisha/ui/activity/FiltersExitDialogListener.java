/*
 * Finishes FiltersActivity from a dialog button press; neither the dialog nor the which index is
 * consulted.
 */
package com.dranobex.chisha.ui.activity;

import android.content.DialogInterface;

class FiltersExitDialogListener implements DialogInterface.OnClickListener {
  final FiltersActivity activity;

  FiltersExitDialogListener(FiltersActivity activity){
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
