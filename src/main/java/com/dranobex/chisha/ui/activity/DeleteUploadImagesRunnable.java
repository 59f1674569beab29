/*
 * Deletes each image file listed in the shared upload model, then calls CameraFlags.clear().
 */
package com.dranobex.chisha.ui.activity;

import android.util.Log;

import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.chisha.utils.FileUtils;

import java.io.File;

/**
 * 删除发布的多张图片
 */
 class DeleteUploadImagesRunnable implements Runnable {
    final MainActivity activity;

    DeleteUploadImagesRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The size and each path are read through CameraFlags on every pass, so
        // CameraFlags.clear() runs only after the loop, once every file has been handled.
        for (int i = 0; i < CameraFlags.getUploadShareModel().getUploadImgModels().size(); i++)
        {
            Log.i("ImagePath", CameraFlags.getUploadShareModel().getUploadImgModels().get(i).getFilepath());
            File file = new File(CameraFlags.getUploadShareModel().getUploadImgModels().get(i).getFilepath());
            FileUtils.deleteFile(file);
        }
        CameraFlags.clear();
    }
}
