package com.dranobex.chisha.ui.activity;

import android.os.AsyncTask;

import com.dranobex.chisha.utils.ImageUtils2;

import java.io.IOException;

/**
 * Crops the captured bytes off the main thread under a progress dialog, then hands the outcome
 * back to the activity.
 */
class ImageProcessTask extends AsyncTask {
    private final CameraActivity cameraActivity;

    @Override
    protected Object doInBackground(Object[] params) {
        return processImage((byte[][]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        showResult((String) o);
    }

    ImageProcessTask(CameraActivity cameraActivity) {
        this.cameraActivity = cameraActivity;
    }

    byte[] imageData;

    @Override
    protected void onPreExecute() {
        cameraActivity.progressDialog.show();
    }

    // get the image data, process it and return the result path
    protected String processImage(byte[]... data) {
        String result = null;
        // Kept in a field so showResult can retry with the same bytes when cropping fails.
        imageData = data[0];
        try {
            // An IOException leaves result null, which sends showResult down the retry path.
            result = ImageUtils2.HandleBitmapToSquare(imageData, cameraActivity.topRatio);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    protected void showResult(String path) {
        super.onPostExecute(path);
        cameraActivity.progressDialog.dismiss();
        // Null means no cropped file was written, so the user is offered a retry with the same bytes.
        if (path == null) {
            cameraActivity.showRetryDialog(imageData);
        } else {
            cameraActivity.parseNotifications(path);
        }
    }
}
