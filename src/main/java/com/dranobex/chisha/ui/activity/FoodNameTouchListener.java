package com.dranobex.chisha.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the keyword field turns the search back on and shows the topic list.
 */
class FoodNameTouchListener implements View.OnTouchListener {
  final AddTagActivity activity;

  FoodNameTouchListener(AddTagActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    activity.searchEnabled = true;
    activity.lvFood.setVisibility(View.VISIBLE);
    // Not consumed, so the field still takes focus and the keyboard.
    return false;
  }
}
