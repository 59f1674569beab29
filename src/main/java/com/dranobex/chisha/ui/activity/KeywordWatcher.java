package com.dranobex.chisha.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dranobex.model.TopicModel;

/**
 * Narrows the topic list to the names that hold the typed keyword. When no topic is named exactly
 * so, the footer offers the keyword as a new topic.
 */
class KeywordWatcher implements TextWatcher {
  final AddTagActivity activity;

  KeywordWatcher(AddTagActivity activity) {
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
    activity.keyword = s.toString().trim();
    // Until the topics are loaded there is nothing to filter.
    if (!activity.searchEnabled || activity.topics == null || activity.filteredTopics == null) {
      return;
    }
    boolean exact = false;
    activity.filteredTopics.clear();
    for (TopicModel topic : activity.topics) {
      if (topic.getDisplay_name().contains(activity.keyword)) {
        activity.filteredTopics.add(topic);
        exact |= topic.getDisplay_name().equals(activity.keyword);
      }
    }
    activity.resultCount = activity.filteredTopics.size();
    activity.adapter.notifyDataSetChanged();
    if (activity.keyword.isEmpty() || exact) {
      activity.footerCreateText.setVisibility(View.GONE);
    } else {
      activity.footerCreateText.setText("#" + activity.keyword + "#");
      activity.footerCreateText.setVisibility(View.VISIBLE);
    }
  }
}
