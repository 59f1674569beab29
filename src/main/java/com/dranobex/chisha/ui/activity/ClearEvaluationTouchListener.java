/*
 * Resets the evaluation of the current food when the view is touched. It drops the duplicate-dish
 * evaluation, empties the review slot at currentIndex, shows the dish list again and unchecks the
 * evaluation radios.
 */
package com.dranobex.chisha.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class ClearEvaluationTouchListener implements View.OnTouchListener {
    final EditFoodInfoActivity activity;

    ClearEvaluationTouchListener(EditFoodInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.currentQuery = null;
        activity.reviews.set(activity.currentIndex, null);
        activity.lvFood.setVisibility(View.VISIBLE);
        // currentQuery and the slot are cleared first, so an evaluation listener fired by
        // clearCheck() with id -1 finds nothing to warn about or store.
        activity.rgEvaluation.clearCheck();

        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
