/*
 * Saves the current crop of the image layout for one gallery page. The crop is rotated by the
 * photo's stored rotation and written to a file named after the photo, and the resulting path is
 * recorded on that page's gallery entry.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;

import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.ImageUtils2;
import com.dranobex.chisha.utils.task.BaseTask;

import java.io.FileNotFoundException;

class FiltersSaveTask extends BaseTask {
  final FiltersActivity activity;
  final int page;

  FiltersSaveTask(FiltersActivity activity, Context context, boolean showIndicator, int page){
    super(context, showIndicator);
    this.activity = activity;
    this.page = page;
  }

  @Override protected void runInBackground() throws FileNotFoundException {
    Bitmap saveBitMap = activity.imageLayout.clip();
    // A null clip saves nothing and leaves the entry's result path unchanged.
    if (saveBitMap != null) {
      // A rotation of 0 keeps the clipped bitmap as it is; any other value, such as 90, replaces
      // it with a rotated copy.
      if (CameraFlags.galleryImages.get(page).getRotation() != 0) {
        saveBitMap = ImageUtils.rotateBitmap(saveBitMap, CameraFlags.galleryImages.get(page).getRotation());
      }
      // The bitmap is checked again because the rotation step reassigns it.
      if (saveBitMap != null){
        CameraFlags.galleryImages.get(page).setResultImgPath(
            ImageUtils2.saveBitmapWithName(saveBitMap, CameraFlags.galleryImages.get(page).getPicName()));
      }
    }
  }

  @Override protected void onFinished() {
  }
}
