/*
 * Toggles selection of the photo on the current preview page, with a cap of 14 that also counts
 * reviews already on the upload share model. Selection state is kept in GalleryCache in three
 * places: the entity's flag, checkStates keyed by page position, and the selectedEntities list.
 * After each toggle, the count badge and the completion text colour are refreshed.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import com.dranobex.chisha.R;
import com.dranobex.chisha.gallery.GalleryCache;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.chisha.utils.ToastUtils;

class GalleryPreviewSelectClickListener implements View.OnClickListener {
  final GalleryPreviewActivity activity;

  GalleryPreviewSelectClickListener(GalleryPreviewActivity activity){
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // Reviews already attached count against the cap; a missing review list counts as 0.
    int usedNum = (CameraFlags.getUploadShareModel().getReviews() == null) ? 0 : CameraFlags.getUploadShareModel().getReviews().size();
    // The cap only blocks new selections. For example, 10 selected plus 4 reviews makes 14, so an
    // unselected photo is refused while a selected one can still be cleared.
    if (GalleryCache.selectedEntities.size() + usedNum >= 14
        && !activity.images.get(activity.position).isSelected()) {
      ToastUtils.showToast(activity, activity.getString(R.string.at_most_fourteen));
      // Puts the checkbox back to the photo's stored selection state.
      activity.selectCheckBox.setChecked(activity.images.get(activity.position).isSelected());
    } else {
      boolean currentSelected;
      currentSelected = !GalleryCache.entities.get(activity.position).isSelected();
      GalleryCache.entities.get(activity.position).setIsSelected(currentSelected);
      GalleryCache.checkStates.put(activity.position, currentSelected);
      if (currentSelected) {
        GalleryCache.selectedEntities.add(GalleryCache.entities.get(activity.position));
      } else if (GalleryCache.selectedEntities.contains(GalleryCache.entities.get(activity.position))) {
        GalleryCache.selectedEntities.remove(GalleryCache.entities.get(activity.position));
      }
      // An empty selection hides the badge and greys the completion text; otherwise the badge
      // shows the count with a pop animation.
      if (GalleryCache.selectedEntities.size() == 0) {
        activity.tvNumber.setVisibility(View.INVISIBLE);
        activity.tvComplete.setTextColor(activity.getResources().getColor(R.color.grey));
      } else {
        activity.tvNumber.setVisibility(View.VISIBLE);
        activity.tvNumber.setText(GalleryCache.selectedEntities.size() + "");
        activity.tvComplete.setTextColor(activity.getResources().getColor(R.color.blue));
        AnimationUtils2.showPopScaleAnimation(activity.tvNumber);
      }
    }
  }
}
