/*
 * Leaves search mode in RecUsersActivity: empties the search box, hides the search results and the
 * cancel button, brings back the recommended list and hides the soft keyboard.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import com.dranobex.chisha.utils.ToastUtils;

class SearchClearClickListener implements View.OnClickListener
{
    final RecUsersActivity activity;

    SearchClearClickListener(final RecUsersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view)
    {
        this.activity.etSearch.setText("");
        this.activity.lvSearchPeople.setVisibility(View.GONE);
        this.activity.btnCancel.setVisibility(View.GONE);
        this.activity.lv.setVisibility(View.VISIBLE);
        ToastUtils.hideSoftInput(this.activity.etSearch, this.activity);
    }
}
