package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dranobex.chisha.adapter.TopicAdapter;
import com.dranobex.model.TopicModel;

/**
 * Picks the tapped topic and broadcasts it as ACTION_BROADCAST_TOPIC_MODEL; the footer row past
 * the topics picks the new topic that it offers (the typed keyword), while it shows one.
 */
class TopicItemClickListener implements AdapterView.OnItemClickListener {
  final AddTagActivity activity;

  TopicItemClickListener(AddTagActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (position < activity.adapter.getCount()) {
      activity.selectedTopic = activity.adapter.getItem(position);
    } else if (activity.footerCreateText.getVisibility() == View.VISIBLE) {
      activity.selectedTopic = new TopicModel(null, activity.keyword);
    } else {
      return;
    }
    activity.sendBroadcast(new Intent(TopicAdapter.ACTION_TOPIC).putExtra("topic", activity.selectedTopic));
  }
}
