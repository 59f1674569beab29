package com.dranobex.chisha.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dranobex.model.TopicModel;

/**
 * Shows the topics whose names hold the typed text, and the delete button while there is text.
 */
class TopicSearchTextWatcher implements TextWatcher {
  final TopicActivity activity;

  TopicSearchTextWatcher(TopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    String text = s.toString().trim();
    activity.deleteButton.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    // Until the topics are loaded there is nothing to filter.
    if (activity.topics == null || activity.keywordAdapter == null) {
      return;
    }
    activity.filteredTopics.clear();
    for (TopicModel topic : activity.topics) {
      if (topic.getDisplay_name().contains(text)) {
        activity.filteredTopics.add(topic);
      }
    }
    activity.keywordAdapter.notifyDataSetChanged();
    activity.keywordListView.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
  }
}
