/*
 * Opens PersonPageActivity for the tapped search result, passing that user as the "user_info"
 * extra.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchPersonItemClickListener implements AdapterView.OnItemClickListener {

    final SearchPeopleActivity activity;

    SearchPersonItemClickListener(SearchPeopleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent userInfo = new Intent(activity, PersonPageActivity.class);
        // position indexes activity.users directly, so the list's rows must match that list one
        // for one.
        userInfo.putExtra("user_info", activity.users.get(position));
        activity.startActivity(userInfo);
    }
}
