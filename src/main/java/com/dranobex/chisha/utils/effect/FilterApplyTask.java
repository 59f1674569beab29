/*
 * Applies one filter from the manager's list to a given bitmap and posts the result on the event
 * bus under "update_filter_bitmap". If filtering fails, "filter_bitmap_failed" is posted instead
 * and no result is posted.
 */
package com.dranobex.chisha.utils.effect;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;

import com.dranobex.chisha.utils.task.BaseTask;

import org.simple.eventbus.EventBus;

class FilterApplyTask extends BaseTask {
    final FilterManager manager;
    final int filterIndex;
    final Bitmap sourceBitmap;

    Bitmap result = null;
    boolean success = true;

    FilterApplyTask(FilterManager manager, Context context, Dialog dialog, int index, Bitmap bitmap) {
        super(context, dialog);
        this.manager = manager;
        this.filterIndex = index;
        this.sourceBitmap = bitmap;
    }

    @Override
    protected void runInBackground() {
        // Filter indices follow the local filter list, where index 0 is NORMAL, so that case skips
        // the GPU pass and passes the source through createBitmap.
        if (filterIndex != 0) {
            manager.gpuImage.setImage(sourceBitmap);
            manager.gpuImage.setFilter(manager.gpuFilters.get(filterIndex));
            // The manager's single GPUImage is reused here, so both image and filter are set
            // before reading. Null means both attempts ran out of memory.
            result = manager.getFilterBitmapSafely(manager.gpuImage, 1);
            if (result == null) {
                success = false;
                EventBus.getDefault().post("filterFailed", "filter_bitmap_failed");
            }
        } else {
            result = Bitmap.createBitmap(sourceBitmap);
        }
    }

    @Override
    protected void onFinished() {
        if (success) {
            EventBus.getDefault().post(result, "update_filter_bitmap");
        }
    }
}
