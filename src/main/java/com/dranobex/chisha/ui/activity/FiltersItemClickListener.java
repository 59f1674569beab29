/*
 * Switches FiltersActivity to the tapped photo after storing the current photo's filtered image
 * and layout parameters; tapping the photo already shown does nothing.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import com.dranobex.chisha.utils.CameraFlags;

import it.sephiroth.android.library.widget.AdapterView;

class FiltersItemClickListener implements AdapterView.OnItemClickListener {
  final FiltersActivity activity;

  FiltersItemClickListener(FiltersActivity activity){
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (activity.currentIndex != position) {
      activity.changed = true;
      // These two steps run before currentIndex changes because both use it to address the photo
      // being left; reordering them would store data in the new photo's slot.
      activity.saveFilteredImage(activity.currentIndex);
      CameraFlags.galleryImages.get(activity.currentIndex).setServeralData(activity.imageLayout.getImageParams());
      activity.currentIndex = position;
      // The rotation is read after currentIndex moves, so resultModel takes the new photo's
      // rotation.
      activity.resultModel.setRotation(CameraFlags.galleryImages.get(activity.currentIndex).getRotation());
      activity.switchPicture(position);
    }
  }
}
