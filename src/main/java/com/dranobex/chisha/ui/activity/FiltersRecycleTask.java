/*
 * Frees the filter screen's bitmaps off the UI thread: the activity's original bitmap, the bitmap
 * passed in, and the bitmap of every filter item in localFilters. Once this runs, none of them may
 * be drawn again.
 */
package com.dranobex.chisha.ui.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.effect.FilterItem;

class FiltersRecycleTask extends AsyncTask<Void, Integer, Void>{
  final FiltersActivity activity;
  final Bitmap bitmap;

  FiltersRecycleTask(FiltersActivity activity, Bitmap bitmap){
    this.activity = activity;
    this.bitmap = bitmap;
  }

  @Override protected Void doInBackground(Void... params) {
    return recycleBitmaps(params);
  }

  protected Void recycleBitmaps(Void... params) {
    ImageUtils.recycle(activity.originalBitmap);
    ImageUtils.recycle(bitmap);
    for (FilterItem filterItem : activity.localFilters) {
      ImageUtils.recycle(filterItem.getBitmap());
      Log.i("recycled", "yes");
    }
    return null;
  }
}
