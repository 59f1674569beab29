/*
 * Count-down timer that runs ChooseTagActivity's tag search with the trimmed text of its edit
 * field when it finishes; ticks do nothing, so only the total delay matters.
 */
package com.dranobex.chisha.ui.activity;

import android.os.CountDownTimer;

class SearchDelayTimer extends CountDownTimer {
    final ChooseTagActivity activity;

    public SearchDelayTimer(ChooseTagActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // The text is read at finish time, so the search uses the latest input, not the text
        // present when the timer started.
        activity.parseNotifications(activity.editText.getText().toString().trim());
    }
}
