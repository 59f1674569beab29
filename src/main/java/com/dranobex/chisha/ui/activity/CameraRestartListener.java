/*
 * Dialog button handler that restarts the camera preview of the given CameraActivity, which
 * PictureTakenCallback stops after each captured picture, whichever button was pressed.
 */
package com.dranobex.chisha.ui.activity;

import android.content.DialogInterface;

class CameraRestartListener implements DialogInterface.OnClickListener {
    private final CameraActivity cameraActivity;

    CameraRestartListener(CameraActivity cameraActivity) {
        this.cameraActivity = cameraActivity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        /**
         * 解决相机停止预览
         */
        cameraActivity.cameraController.getCameraInst().startPreview();
    }
}
