package com.dranobex.chisha.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the topic list closes the keyboard, so that the whole list can be seen.
 */
class TopicListTouchListener implements View.OnTouchListener {
  final AddTagActivity activity;

  TopicListTouchListener(AddTagActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    activity.inputMethodManager.hideSoftInputFromWindow(activity.etFoodName.getWindowToken(), 0);
    return false;
  }
}
