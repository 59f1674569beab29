package com.dranobex.chisha.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dranobex.model.TopicModel;

/**
 * A topic was picked: the tag screen returns it (extra "topic") to the screen that opened it and
 * closes.
 */
class TopicBroadcastReceiver extends BroadcastReceiver {
  final AddTagActivity activity;

  TopicBroadcastReceiver(AddTagActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    TopicModel topic = (TopicModel) intent.getSerializableExtra("topic");
    if (topic == null) {
      return;
    }
    activity.selectedTopic = topic;
    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("topic", topic));
    activity.finish();
  }
}
