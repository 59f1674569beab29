/*
 * Runs a people search from RecUsersActivity's search box when its editor action id is 3, then
 * hides the keyboard.
 */
package com.dranobex.chisha.ui.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dranobex.chisha.utils.ToastUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener
{
    final RecUsersActivity activity;

    SearchEditorActionListener(final RecUsersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent)
    {
        if (actionId == 3)
        {
            // The search starts at page 0 with fuzzy set to false and the untrimmed box text;
            // other action ids return false to keep default handling.
            this.activity.searchPeople(0, false, this.activity.etSearch.getText().toString());
            ToastUtils.hideSoftInput(this.activity.etSearch, this.activity);
            return true;
        }
        return false;
    }
}
