/*
 * Handles taps on EditShareActivity's review list. The cell after the last uploaded picture opens
 * GalleryActivity to add pictures, and any other cell opens ModifyFoodInfoActivity for its
 * position.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.chisha.utils.ToastUtils;

class ReviewItemClickListener implements AdapterView.OnItemClickListener {
    final EditShareActivity activity;

    ReviewItemClickListener(EditShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("reviewUp", CameraFlags.getUploadShareModel().getUploadImgModels().size() + "");
        // With 3 uploaded pictures, positions 0 to 2 open the editor and position 3 adds.
        if (position == CameraFlags.getUploadShareModel().getUploadImgModels().size()) {
            // Adding is refused when there are exactly 14 reviews, and a toast explains the limit.
            if (CameraFlags.getUploadShareModel().getReviews().size() == 14) {
                ToastUtils.showToast(activity, activity.getString(R.string.at_most_fourteen));
            } else {
                // Both CameraFlags modes are turned off before the gallery opens.
                CameraFlags.editingPicture = false;
                CameraFlags.replacingPicture = false;

                activity.startActivity(new Intent(activity,
                        GalleryActivity.class));
                // Called right after startActivity, so the gallery opens with the activity_open
                // enter animation.
                activity.overridePendingTransition(
                        R.anim.activity_open, 0);

            }
        } else {
            Intent intent = new Intent(activity,
                    ModifyFoodInfoActivity.class);
            intent.putExtra("position", position);
            activity.startActivity(intent);

        }
    }
}
