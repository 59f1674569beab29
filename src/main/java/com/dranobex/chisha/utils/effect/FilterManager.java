/*
 * Owns the filter state shared by the effect tasks: the local filter list, one GPUImageFilter per
 * entry in the same order, a reusable GPUImage, and the context and dialog handed to each task.
 * updatePic, getCurrentFilterBitmap and saveFilterBitmap each start tasks that read these
 * package-private fields directly. Because of this, a filter index chooses the same entry in
 * localFilters and gpuFilters.
 */
package com.dranobex.chisha.utils.effect;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.dranobex.chisha.gallery.ImageResultModel;
import com.dranobex.chisha.utils.task.BaseTask;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class FilterManager {

    Context context;
    BaseTask currentTask;

    FilterListListener filterListListener;

    List<FilterItem> localFilters;
    List<GPUImageFilter> gpuFilters = new ArrayList<>();
    List<ImageResultModel> imageModels;
    GPUImage gpuImage;
    Dialog dialog;

    public FilterManager(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
        localFilters = LocalFilterProvider.getInst().getLocalFilters();
        gpuImage = new GPUImage(context);
        createGpuFilters();
    }

    private void createGpuFilters() {
        for (FilterItem item: localFilters) {
            gpuFilters.add(GPUImageFilterTools.createFilterForType(context, item.getType()));
        }
    }

    public void updatePic(ImageResultModel model) {
        new UpdatePicTask(this, context, dialog, model).execute(new Void[0]);
        currentTask = new ThumbnailFilterTask(this, context, false, model);
        currentTask.execute(new Void[0]);
    }

    /**
     * Called on the UI thread by FilterProgressRunnable. filterListListener must be set by then,
     * or this throws NullPointerException.
     */
    public synchronized void updateFilters(Bitmap bitmap, int idx) {
        filterListListener.updateFilterList(bitmap, idx);
    }

    public void getCurrentFilterBitmap(Bitmap bitmap, int index) {
        new FilterApplyTask(this, context, dialog, index, bitmap).execute(new Void[0]);
    }

    public void saveFilterBitmap(List<ImageResultModel> list) {
        // Stored before the task starts because SaveBitmapsTask reads the list from this field,
        // not from a parameter.
        imageModels = list;
        new SaveBitmapsTask(this).execute(new Void[0]);
    }

    /**
     * Retries by recursion after System.gc. With maxRetries 1 there are at most two attempts, and
     * null comes back if both run out of memory. Other exceptions are not caught.
     */
    public Bitmap getFilterBitmapSafely(GPUImage gpuImage, int maxRetries) {
        Bitmap bitmap = null;
        try {
            bitmap = gpuImage.getBitmapWithFilterApplied();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (maxRetries > 0) {
                System.gc();
                Log.d("quietfox", "retry filter bitmap");
                bitmap = getFilterBitmapSafely(gpuImage, maxRetries - 1);
            }
        }
        return bitmap;
    }

    public void setFilterListListener(FilterListListener filterListListener) {
        this.filterListListener = filterListListener;
    }
}
