package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Cancel ends the search: the field empties, the keyword list and the cancel text go, the title
 * comes back and the keyboard closes.
 */
class TopicCancelClickListener implements View.OnClickListener {
  final TopicActivity activity;

  TopicCancelClickListener(TopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.searchEdit.setText("");
    activity.keywordListView.setVisibility(View.GONE);
    activity.cancelText.setVisibility(View.GONE);
    activity.delicacyText.setVisibility(View.VISIBLE);
    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
        .hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
  }
}
