/*
 * Keeps the preview screen in step with the page being shown. It records the new position, then
 * updates the counter title in selected mode or otherwise syncs the select checkbox.
 */
package com.dranobex.chisha.ui.activity;

import android.support.v4.view.ViewPager;

import com.dranobex.chisha.R;
import com.dranobex.chisha.gallery.GalleryCache;

class GalleryPreviewPageChangeListener implements ViewPager.OnPageChangeListener {
  final GalleryPreviewActivity activity;

  GalleryPreviewPageChangeListener(GalleryPreviewActivity activity){
    this.activity = activity;
  }

  @Override public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    activity.position = position;
    if (activity.isSelectedMode) {
      // Pages are shown counting from one. For example, position 2 with selectedCount 5 gives the
      // head string, then "3/5", then the tail string.
      activity.setTitle(activity.getString(R.string.preivew_head)
          + (activity.position + 1) + "/" + activity.selectedCount + activity.getString(R.string.preivew_tail));
    } else {
      // Positions that were never toggled have no checkStates key and show as unchecked.
      activity.selectCheckBox.setChecked(GalleryCache.checkStates.containsKey(position) ? GalleryCache.checkStates.get(position) : false);
    }
  }
}
