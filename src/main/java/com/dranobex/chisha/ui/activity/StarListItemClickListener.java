/*
 * Opens PersonPageActivity for the tapped followed user, passing the entry of activity.users at
 * that position as "user_info".
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class StarListItemClickListener implements AdapterView.OnItemClickListener {

    final StarListActivity activity;

    StarListItemClickListener(StarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent userInfo = new Intent(activity, PersonPageActivity.class);
        // FollowListTask appends pages to users, so positions follow the order in which pages were
        // loaded.
        userInfo.putExtra("user_info", activity.users.get(position));
        activity.startActivity(userInfo);
    }
}
