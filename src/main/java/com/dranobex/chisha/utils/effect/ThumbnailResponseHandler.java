/*
 * Receives each filter's result for the thumbnail, passes it to the UI thread through
 * FilterProgressRunnable, and records it as the task's latest result. The manager's context is
 * cast to Activity, so it must be one.
 */
package com.dranobex.chisha.utils.effect;

import android.app.Activity;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

class ThumbnailResponseHandler implements GPUImage.ResponseListener<Bitmap> {
    final ThumbnailFilterTask task;
    int index;

    ThumbnailResponseHandler(ThumbnailFilterTask task) {
        this.task = task;
        this.index = 0;
    }

    @Override
    public void response(Bitmap resultBitmap) {
        ((Activity) task.manager.context).runOnUiThread(
                new FilterProgressRunnable(this, resultBitmap));
        task.filteredThumbnail = resultBitmap;
    }
}
