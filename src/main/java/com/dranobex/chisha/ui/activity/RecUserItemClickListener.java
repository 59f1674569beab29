/*
 * Opens PersonPageActivity for a tapped row, passing the user from RecUsersActivity.searchUsers at
 * that position as "user_info".
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RecUserItemClickListener implements AdapterView.OnItemClickListener
{
    final RecUsersActivity activity;

    RecUserItemClickListener(final RecUsersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id)
    {
        final Intent intent = new Intent(this.activity, PersonPageActivity.class);
        // The position indexes searchUsers directly, so rows must match that list one to one; a
        // position at or past its size throws IndexOutOfBoundsException.
        intent.putExtra("user_info", this.activity.searchUsers.get(position));
        this.activity.startActivity(intent);
    }
}
