/*
 * Countdown that runs a people search when it finishes; ticks do nothing.
 */
package com.dranobex.chisha.ui.activity;

import android.os.CountDownTimer;

class SearchDebounceTimer extends CountDownTimer {

    final SearchPeopleActivity activity;

    public SearchDebounceTimer(SearchPeopleActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Searches page 0 without refresh. The text is read when the timer ends, so edits made
        // during the countdown are included.
        activity.searchUsers(0, false, activity.etSearch.getText().toString());
    }
}
