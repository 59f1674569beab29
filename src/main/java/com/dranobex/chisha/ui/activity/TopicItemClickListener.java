package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dranobex.chisha.adapter.TopicAdapter;

/**
 * Picks the tapped topic and broadcasts it as ACTION_BROADCAST_TOPIC_MODEL; the footer row past
 * the topics picks nothing.
 */
class TopicItemClickListener implements AdapterView.OnItemClickListener {
  final AddTagActivity activity;

  TopicItemClickListener(AddTagActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (position >= activity.adapter.getCount()) {
      return;
    }
    activity.selectedTopic = activity.adapter.getItem(position);
    activity.sendBroadcast(new Intent(TopicAdapter.ACTION_TOPIC).putExtra("topic", activity.selectedTopic));
  }
}
