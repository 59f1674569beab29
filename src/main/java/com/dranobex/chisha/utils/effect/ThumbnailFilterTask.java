/*
 * Builds a thumbnail of about 80 dp of the model's picture and runs every filter in the manager's
 * list over it. Each result goes to a ThumbnailResponseHandler, which forwards it to the filter
 * list in filter order.
 */
package com.dranobex.chisha.utils.effect;

import android.content.Context;
import android.graphics.Bitmap;

import com.dranobex.chisha.gallery.ImageResultModel;
import com.dranobex.chisha.utils.DensityUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.task.BaseTask;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Task to create thumbnail filter.
 */
class ThumbnailFilterTask extends BaseTask {
    final FilterManager manager;
    final ImageResultModel model;
    Bitmap thumbnail;
    Bitmap filteredThumbnail;

    ThumbnailFilterTask(FilterManager manager, Context context, boolean showProgress, ImageResultModel model) {
        super(context, showProgress);
        this.manager = manager;
        this.model = model;
    }

    @Override
    protected void runInBackground() {
        thumbnail = ImageUtils.getSmallBitmap(model.getImgPath(), DensityUtils.dp2px(80.0F), DensityUtils.dp2px(80.0F));
        GPUImage.getBitmapForMultipleFilters(thumbnail, manager.gpuFilters, new ThumbnailResponseHandler(this));
        // filteredThumbnail holds the last result delivered. The source thumbnail is recycled only
        // when it is not that same object, so the latest result is not freed.
        if (!thumbnail.equals(filteredThumbnail)) {
            ImageUtils.recycle(thumbnail);
        }
    }

    @Override
    protected void onFinished() {
    }
}
