/*
 * Dialog button handler that starts an ImageProcessTask on the camera activity with the captured
 * photo bytes. The bytes are wrapped in a one-element byte[][] for execute's varargs.
 */
package com.dranobex.chisha.ui.activity;

import android.content.DialogInterface;

class UploadPhotoClickListener implements DialogInterface.OnClickListener {

    final CameraActivity activity;
    final byte[] photoBytes;

    UploadPhotoClickListener(CameraActivity activity, byte[] photoBytes) {
        this.activity = activity;
        this.photoBytes = photoBytes;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new ImageProcessTask(activity).execute(new byte[][]{photoBytes});
    }
}
