/*
 * Applies the filter tapped in the filter strip to the current photo. It re-renders the photo from
 * the original bitmap, records the choice on that photo's gallery entry, and highlights and
 * scrolls to the filter in the strip.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import com.dranobex.chisha.utils.CameraFlags;

import it.sephiroth.android.library.widget.AdapterView;

class FiltersFilterClickListener implements AdapterView.OnItemClickListener {
  final FiltersActivity activity;

  FiltersFilterClickListener(FiltersActivity activity){
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Tapping the filter that is already active does nothing, so the bitmap is not filtered a
    // second time.
    if (activity.filterIndex != position) {
      activity.filterIndex = position;
      activity.filterProcessor.getCurrentFilterBitmap(activity.originalBitmap, position);
      CameraFlags.galleryImages.get(activity.currentIndex).setFilterIndex(position);
      activity.hlvPreviewFilter.setItemChecked(position, true);
      activity.hlvPreviewFilter.smoothScrollToPosition(position);
    }
  }
}
