/*
 * Runs on the UI thread to hand one filtered thumbnail to the manager. It then advances the
 * handler's index, so the next thumbnail goes to the next filter position.
 */
package com.dranobex.chisha.utils.effect;

import android.graphics.Bitmap;

class FilterProgressRunnable implements Runnable {
    final Bitmap bitmap;
    final ThumbnailResponseHandler handler;

    FilterProgressRunnable(ThumbnailResponseHandler handler, Bitmap bitmap) {
        this.handler = handler;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        handler.task.manager.updateFilters(bitmap, handler.index);
        handler.index++;
    }
}
