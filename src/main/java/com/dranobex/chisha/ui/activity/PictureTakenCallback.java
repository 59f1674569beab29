/*
 * Capture callback that stops the preview and hands the captured bytes to ImageProcessTask,
 * wrapped as a one-element array that processImage reads back as data[0].
 */
package com.dranobex.chisha.ui.activity;

import android.hardware.Camera;

/**
 * 拍照回调
 */
final class PictureTakenCallback implements Camera.PictureCallback {
    private final CameraActivity cameraActivity;

    PictureTakenCallback(CameraActivity cameraActivity) {
        this.cameraActivity = cameraActivity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        camera.stopPreview();
        new ImageProcessTask(cameraActivity).execute(new byte[][]{data});
    }
}
