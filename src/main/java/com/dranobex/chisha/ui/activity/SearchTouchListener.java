/*
 * Hides the soft keyboard from the search field when the attached view is touched. It returns
 * false so the touch still reaches the view.
 */
package com.dranobex.chisha.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {

    final SearchPeopleActivity activity;

    SearchTouchListener(SearchPeopleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.inputMethodManager.hideSoftInputFromWindow(activity.etSearch.getWindowToken(), 0);
        return false;
    }
}
