/*
 * Saves each picture in the manager's imageModels that has no result path yet. For each one it
 * crops or scales the source, applies the picture's filter with the shared GPUImage, rotates it if
 * needed, writes a file and records the path on the model. Progress is posted after each picture.
 * The first failure posts "save_bitmap_failed" and stops the run; otherwise the whole list is
 * posted under "save_bitmap_success".
 */
package com.dranobex.chisha.utils.effect;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.ImageUtils2;

import java.io.FileNotFoundException;

import org.simple.eventbus.EventBus;

/**
 * Task to save local filtered images.
 */
class SaveBitmapsTask extends AsyncTask {

    final FilterManager manager;
    Bitmap bitmap;
    boolean success = true;

    SaveBitmapsTask(FilterManager manager) {
        this.manager = manager;
    }

    /**
     * The raw AsyncTask overrides only cast their arguments and forward to the typed methods
     * below.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        return saveFilteredBitmaps((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleSaveResult((Void) o);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        reportProgress((Integer[]) values);
    }

    protected Void saveFilteredBitmaps(Void... params) {
        Bitmap cropSaveBitmap;
        for (int i = 0; i < manager.imageModels.size(); i++) {
            // Pictures that already have a result path are skipped, so a repeated save only
            // processes entries without one. Progress is still published for skipped entries.
            if (manager.imageModels.get(i).getResultImgPath() == null || manager.imageModels.get(i).getResultImgPath().isEmpty()) {
                // An untouched picture, with no translation and scale 1, is center-cropped to a
                // 1080 by 1080 square. Otherwise the stored pan and zoom are applied by
                // saveScaleBitmap.
                if (manager.imageModels.get(i).getTranX() == 0 && manager.imageModels.get(i).getTranY() == 0 && manager.imageModels.get(i).getScale() == 1) {
                    cropSaveBitmap = ImageUtils.cropCenterSquareBitmap(manager.imageModels.get(i).getImgPath(), 1080, 1080);
                } else {
                    cropSaveBitmap = ImageUtils.saveScaleBitmap(manager.imageModels.get(i));
                }
                if (cropSaveBitmap == null) {
                    success = false;
                    EventBus.getDefault().post("saveFailed", "save_bitmap_failed");
                    return null;
                }
                manager.gpuImage.setImage(cropSaveBitmap);
                // The model's filter index selects from gpuFilters, so it must be in range of the
                // local filter list.
                manager.gpuImage.setFilter(manager.gpuFilters.get(manager.imageModels.get(i).getFilterIndex()));
                bitmap = manager.getFilterBitmapSafely(manager.gpuImage, 1);
                if (bitmap == null) {
                    success = false;
                    EventBus.getDefault().post("saveFailed", "save_bitmap_failed");
                    return null;
                }
                if (manager.imageModels.get(i).getRotation() != 0) {
                    bitmap = ImageUtils.rotateBitmap(bitmap, manager.imageModels.get(i).getRotation());
                }
                if (bitmap == null) {
                    success = false;
                    EventBus.getDefault().post("saveFailed", "save_bitmap_failed");
                    return null;
                }
                // If the file cannot be written, the path stays unset and the run stops as a
                // failure.
                try {
                    manager.imageModels.get(i).setResultImgPath(ImageUtils2.saveBitmapWithName(bitmap));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    success = false;
                    EventBus.getDefault().post("saveFailed", "save_bitmap_failed");
                    return null;
                }
                // Both bitmaps are recycled once the file is written, before the next picture is
                // loaded.
                ImageUtils.recycle(cropSaveBitmap);
                ImageUtils.recycle(bitmap);
            }
            // Progress is computed before the finished item is counted: with 4 pictures it reads
            // 0, 25, 50, 75 and never reaches 100.
            publishProgress(new Integer[]{i * 100 / manager.imageModels.size()});
        }
        return null;
    }

    protected void handleSaveResult(Void param) {
        super.onPostExecute(param);
        // success is false only after a failure path has already posted its event and returned, so
        // no success is posted in that case.
        if (success) {
            EventBus.getDefault().post(manager.imageModels, "save_bitmap_success");
        }
    }

    protected void reportProgress(Integer... progress) {
        super.onProgressUpdate(progress);
        EventBus.getDefault().post(progress[0], "update_save_progress");
    }
}
