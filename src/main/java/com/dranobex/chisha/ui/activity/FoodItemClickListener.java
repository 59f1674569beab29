/*
 * Handles a tap in EditFoodInfoActivity's dish list. It builds a ReviewModel for the picture at
 * currentIndex, gives it either the tapped dish or a new dish named from the typed text, and
 * stores it in reviews. It also looks for another review of the same dish so
 * EvaluationCheckListener can warn about a differing rating, and it switches the menu title to
 * done once allReviewsFilled() is true.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.model.dish.DishModel;
import com.dranobex.model.share.ReviewModel;

/**
 * listview 的点击事件
 */
class FoodItemClickListener implements AdapterView.OnItemClickListener {
    final EditFoodInfoActivity activity;

    FoodItemClickListener(EditFoodInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.lvFood.setVisibility(View.GONE);
        activity.createButton.setVisibility(View.GONE);

        ReviewModel rm = new ReviewModel(null, "", ToastUtils.getRandomString(), CameraFlags.galleryImages.get(activity.currentIndex).getCoodinateLoc(), CameraFlags.galleryImages.get(activity.currentIndex).getPictureTime(), null);
        // Cleared before the name is written back below, so FoodNameWatcher skips refiltering and
        // does not reopen the list.
        activity.resetPending = false;

        // The row after the last dish creates a dish. For example, with 4 dishes position 4
        // creates one from the typed name.
        if (position == activity.dishes.size()) {
            // A blank name creates nothing: the list is shown again and the old entry in reviews
            // stays.
            if (activity.etFoodName.getText().toString().trim().isEmpty()) {
                activity.lvFood.setVisibility(View.VISIBLE);
                return;
            }

            DishModel m = new DishModel();
            // All spaces are removed, so "beef noodle" becomes "beefnoodle". The same name is
            // added to allDishes so later searches can find it.
            m.setDisplay_name(activity.etFoodName.getText().toString().replace(" ", ""));
            m.setType("dish");
            rm.setItem(m);

            //把这个新创建的食物添加到食物列表中
            activity.allDishes.add(new DishModel(activity.etFoodName.getText().toString().replace(" ", ""), "dish", null));
        } else {
            rm.setItem(activity.dishes.get(position).newInstance());
            activity.etFoodName.setText(activity.dishes.get(position).getDisplay_name());
        }

        activity.etText.requestFocus();

        // currentQuery ends as the evaluation of the first non-null review whose item is equal, or
        // null if there is no such review. The old entry at currentIndex is still present during
        // this scan.
        for (ReviewModel r : activity.reviews) {
            if (r != null && r.getItem().equals(rm.getItem())) {
                activity.currentQuery = r.getEvaluation();
                break;
            } else {
                activity.currentQuery = null;
            }
        }

        activity.reviews.set(activity.currentIndex, rm);

        // currentIndex is saved before allReviewsFilled() and restored after it, so any change
        // that call makes does not last.
        int position1 = activity.currentIndex;
        if (activity.allReviewsFilled()) {
            activity.nextMenuItem.setTitle(activity.getString(R.string.action_done));
        }
        activity.currentIndex = position1;
    }
}
