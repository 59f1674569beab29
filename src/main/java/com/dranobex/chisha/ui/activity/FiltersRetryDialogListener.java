/*
 * Re-runs the filter processor on the original bitmap using the filter index already stored in the
 * activity, which repeats the last filter attempt.
 */
package com.dranobex.chisha.ui.activity;

import android.content.DialogInterface;

class FiltersRetryDialogListener implements DialogInterface.OnClickListener {
  final FiltersActivity activity;

  FiltersRetryDialogListener(FiltersActivity activity){
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.filterProcessor.getCurrentFilterBitmap(activity.originalBitmap, activity.filterIndex);
  }
}
