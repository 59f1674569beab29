/*
 * Hides the soft keyboard, using etText's window token, whenever the attached view is touched. It
 * returns false so the touch still reaches the view.
 */
package com.dranobex.chisha.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final EditFoodInfoActivity activity;

    HideKeyboardTouchListener(EditFoodInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.inputMethodManager.hideSoftInputFromWindow(activity.etText.getWindowToken(), 0);
        return false;
    }
}
