/*
 * Row click handler for the food preview strip in EditFoodInfoActivity; it switches which review
 * is being edited. The current row can be left only when its review exists and has an evaluation;
 * otherwise a toast asks for the missing choice and the current row is checked again. When the
 * checks pass, the edit text is saved into the current review before currentIndex moves and the
 * new review is shown.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import com.dranobex.chisha.utils.ToastUtils;

import it.sephiroth.android.library.widget.AdapterView;

class FoodItemClickListener3 implements AdapterView.OnItemClickListener {
    final EditFoodInfoActivity activity;

    FoodItemClickListener3(EditFoodInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicking the row already being edited does nothing.
        if (activity.currentIndex != position) {
            if (activity.reviews.get(activity.currentIndex) == null) {
                ToastUtils.showToast(activity, "请选择一个菜品");
                // Checking currentIndex again keeps the strip's checked row on the unfinished
                // review.
                activity.hlvPreviewFood.setItemChecked(activity.currentIndex, true);
            } else if (activity.reviews.get(activity.currentIndex).getEvaluation() == null) {
                ToastUtils.showToast(activity, "请选择一个评价");
                activity.hlvPreviewFood.setItemChecked(activity.currentIndex, true);
            } else {
                // Saving must happen before currentIndex changes, and every space is removed; for
                // example, "very good" is stored as "verygood" on review 0 before moving to row 2.
                activity.reviews.get(activity.currentIndex)
                        .setText(activity.etText.getText().toString().replace(" ", ""));
                activity.currentIndex = position;
                activity.showReview(activity.reviews.get(activity.currentIndex));
            }
        }
    }
}
