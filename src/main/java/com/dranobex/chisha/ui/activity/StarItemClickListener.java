/*
 * Opens PersonPageActivity for the tapped row, passing that row's user from activity.stars as the
 * "user_info" extra.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the profile page of the tapped followed user.
 */
class StarItemClickListener implements AdapterView.OnItemClickListener {

    final MyStarActivity activity;

    StarItemClickListener(MyStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, PersonPageActivity.class);
        // position indexes stars directly, so the list must have no header rows and stars must
        // follow the adapter's order.
        intent.putExtra("user_info", activity.stars.get(position));
        activity.startActivity(intent);
    }
}
