/*
 * Dialog button handler that closes the camera screen whichever button was pressed; the which
 * argument is ignored.
 */
package com.dranobex.chisha.ui.activity;

import android.content.DialogInterface;

class CameraDialogFinishListener implements DialogInterface.OnClickListener {

    final CameraActivity activity;

    CameraDialogFinishListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
