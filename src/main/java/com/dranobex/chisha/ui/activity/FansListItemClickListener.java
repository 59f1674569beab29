/*
 * Opens PersonPageActivity for the tapped row of the followers list, passing the matching entry of
 * activity.users under the "user_info" extra.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FansListItemClickListener implements AdapterView.OnItemClickListener {
  final FansListActivity activity;

  FansListItemClickListener(FansListActivity activity){
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent i1 = new Intent(activity, PersonPageActivity.class);
    // The row position indexes activity.users directly, so the adapter's rows must line up
    // one-to-one with that list.
    i1.putExtra("user_info", activity.users.get(position));
    activity.startActivity(i1);
  }
}
