/*
 * Empties the topic search field on click, which runs the field's text watchers with the empty
 * text.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

/**
 * The delete button empties the search field.
 */
class TopicDeleteClickListener implements View.OnClickListener {
  final TopicActivity activity;

  TopicDeleteClickListener(TopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.searchEdit.setText("");
  }
}
