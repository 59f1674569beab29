package com.dranobex.chisha.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Debounces typing in the people search box: the timer is cancelled before every change and
 * restarted after it, so a search runs only once typing pauses.
 */
class SearchTextWatcher2 implements TextWatcher {

    final SearchPeopleActivity activity;

    SearchTextWatcher2(SearchPeopleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        activity.searchTimer.cancel();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.searchTimer.start();
    }
}
