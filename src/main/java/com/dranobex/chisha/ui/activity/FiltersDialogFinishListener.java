/*
 * Closes FiltersActivity when the attached dialog button is pressed, whatever button index is
 * passed in.
 */
package com.dranobex.chisha.ui.activity;

import android.content.DialogInterface;

class FiltersDialogFinishListener implements DialogInterface.OnClickListener {
  final FiltersActivity activity;

  FiltersDialogFinishListener(FiltersActivity activity){
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
