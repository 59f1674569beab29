package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped participant's person page.
 */
class ParticipantItemClickListener implements AdapterView.OnItemClickListener {
  final ParticipantsListActivity activity;

  ParticipantItemClickListener(ParticipantsListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The footer row of the list lies past the people and opens nothing.
    if (position >= activity.participants.size()) {
      return;
    }
    Intent intent = new Intent(activity, PersonPageActivity.class);
    intent.putExtra("user_info", activity.participants.get(position));
    activity.startActivity(intent);
  }
}
