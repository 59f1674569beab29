/*
 * Empties RecUsersActivity's search box on click, leaving list visibility and the keyboard as they
 * are, unlike SearchClearClickListener.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

class ClearSearchTextClickListener implements View.OnClickListener
{
    final RecUsersActivity activity;

    ClearSearchTextClickListener(final RecUsersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view)
    {
        this.activity.etSearch.setText("");
    }
}
