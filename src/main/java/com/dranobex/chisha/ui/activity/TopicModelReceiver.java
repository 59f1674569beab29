package com.dranobex.chisha.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dranobex.model.TopicModel;

/**
 * Takes a topic chosen from the keyword list and shows that topic's feed.
 */
class TopicModelReceiver extends BroadcastReceiver {
  final TopicActivity activity;

  TopicModelReceiver(TopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    TopicModel topic = (TopicModel) intent.getSerializableExtra("topic");
    if (topic == null) {
      return;
    }
    activity.topic = topic;
    activity.showTopicInSearchBar();
  }
}
