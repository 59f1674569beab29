/*
 * Deletes every saved result image in the shared CameraFlags.galleryImages list and clears each
 * entry's result path, so no entry keeps pointing at a removed file.
 */
package com.dranobex.chisha.ui.activity;

import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.chisha.utils.FileUtils;

import java.io.File;

class FiltersClearResultsRunnable implements Runnable {
  final FiltersActivity activity;

  FiltersClearResultsRunnable(FiltersActivity activity){
    this.activity = activity;
  }

  @Override public void run() {
    for (int i = 0; i < CameraFlags.galleryImages.size(); i++) {
      // Entries without a result path skip the deletion but are still set to null below.
      if (CameraFlags.galleryImages.get(i).getResultImgPath() != null) {
        FileUtils.deleteFile(new File(CameraFlags.galleryImages.get(i).getResultImgPath()));
      }
      CameraFlags.galleryImages.get(i).setResultImgPath(null);
    }
  }
}
