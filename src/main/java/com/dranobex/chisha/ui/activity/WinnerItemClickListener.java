package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped winner's person page.
 */
class WinnerItemClickListener implements AdapterView.OnItemClickListener {
  final WinnersListActivity activity;

  WinnerItemClickListener(WinnersListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The footer row of the list lies past the people and opens nothing.
    if (position >= activity.users.size()) {
      return;
    }
    Intent intent = new Intent(activity, PersonPageActivity.class);
    intent.putExtra("user_info", activity.users.get(position));
    activity.startActivity(intent);
  }
}
