/*
 * Loads gallery entries on a background thread through GalleryActivity.loadImages and shows them
 * in the grid on the UI thread. An empty result only shows a not-found toast. Otherwise the list
 * is published to the shared GalleryCache and wrapped in a new adapter, which reports selection
 * changes to the activity and is set on the grid.
 */
package com.dranobex.chisha.ui.activity;

import android.os.AsyncTask;

import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.GalleryAdapter;
import com.dranobex.chisha.gallery.GalleryCache;
import com.dranobex.chisha.gallery.GalleryEntity;
import com.dranobex.chisha.utils.ToastUtils;

import java.util.List;

class GalleryLoadTask extends AsyncTask<Void, Integer, List<GalleryEntity>> {
  final GalleryActivity activity;

  GalleryLoadTask(GalleryActivity activity){
    this.activity = activity;
  }

  @Override
  protected List<GalleryEntity> doInBackground(Void... params) {
    return loadGalleryEntities(params);
  }

  @Override
  protected void onPostExecute(List<GalleryEntity> galleryEntities) {
    showGalleryEntities(galleryEntities);
  }

  protected List<GalleryEntity> loadGalleryEntities(Void... params) {
    return activity.loadImages();
  }

  protected void showGalleryEntities(List<GalleryEntity> entities) {
    // Expects a non-null list from loadImages, since size is read directly.
    if (entities.size() == 0) {
      ToastUtils.showToast(activity, activity.getString(R.string.image_not_found));
    } else {
      // Stored in GalleryCache.entities before the adapter is built, so the preview screen's
      // selection code toggles the same objects the grid shows.
      GalleryCache.entities = entities;
      activity.adapter = new GalleryAdapter(activity, GalleryCache.entities);
      activity.adapter.setSelectedChangeListener(activity);
      activity.gvGallery.setAdapter(activity.adapter);
    }
  }
}
