package com.dranobex.chisha.ui.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.model.TopicModel;

/**
 * The keyboard's search key shows the feed of the topic named as typed, or of the first topic
 * that holds the text.
 */
class TopicSearchActionListener implements TextView.OnEditorActionListener {
  final TopicActivity activity;

  TopicSearchActionListener(TopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    String text = v.getText().toString().trim();
    TopicModel found = null;
    if (activity.topics != null) {
      for (TopicModel topic : activity.topics) {
        if (topic.getDisplay_name().equals(text)) {
          found = topic;
          break;
        }
        if (found == null && !text.isEmpty() && topic.getDisplay_name().contains(text)) {
          found = topic;
        }
      }
    }
    if (found == null) {
      ToastUtils.showToast(activity, "没有这个话题");
      return true;
    }
    activity.topic = found;
    activity.showTopicInSearchBar();
    return true;
  }
}
