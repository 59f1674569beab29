/*
 * Loads the model's picture scaled to the stored screen size and applies the picture's saved
 * filter. It posts both bitmaps with the filter list as a FilterState under "update_bitmap". A
 * failed load or a failed filter posts "update_picture_failed" instead, and no state is posted.
 */
package com.dranobex.chisha.utils.effect;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;

import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.gallery.ImageResultModel;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.task.BaseTask;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.simple.eventbus.EventBus;

class UpdatePicTask extends BaseTask {
    final FilterManager manager;
    final ImageResultModel model;
    Bitmap scaledBitmap;
    Bitmap filteredBitmap;
    boolean success = true;

    UpdatePicTask(FilterManager manager, Context context, Dialog dialog, ImageResultModel model) {
        super(context, dialog);
        this.manager = manager;
        this.model = model;
    }

    @Override
    protected void runInBackground() {
        scaledBitmap = ImageUtils.scaleBitmap(model.getImgPath(), AppPreferences.getScreenWidth(), AppPreferences.getScreenHeight());
        if (scaledBitmap == null) {
            success = false;
            EventBus.getDefault().post("updatePicFailed", "update_picture_failed");
        } else if (model.getFilterIndex() != 0) {
            // A separate GPUImage is created here rather than the manager's shared one, which
            // FilterApplyTask and SaveBitmapsTask configure.
            GPUImage gpuImage = new GPUImage(manager.context);
            gpuImage.setImage(scaledBitmap);
            gpuImage.setFilter(manager.gpuFilters.get(model.getFilterIndex()));
            filteredBitmap = manager.getFilterBitmapSafely(gpuImage, 1);
            if (filteredBitmap == null) {
                success = false;
                EventBus.getDefault().post("updatePicFailed", "update_picture_failed");
            }
        } else {
            // Index 0 is NORMAL, so the scaled bitmap goes through createBitmap without a GPU
            // pass.
            filteredBitmap = Bitmap.createBitmap(scaledBitmap);
        }
    }

    @Override
    protected void onFinished() {
        if (success) {
            FilterState state = new FilterState(scaledBitmap, filteredBitmap, manager.localFilters);
            EventBus.getDefault().post(state, "update_bitmap");
        }
    }
}
