package com.dranobex.chisha.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the search field starts a search: the title gives way to the cancel text.
 */
class TopicSearchTouchListener implements View.OnTouchListener {
  final TopicActivity activity;

  TopicSearchTouchListener(TopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    activity.delicacyText.setVisibility(View.GONE);
    activity.cancelText.setVisibility(View.VISIBLE);
    // Not consumed, so the field still takes focus and shows the keyboard.
    return false;
  }
}
