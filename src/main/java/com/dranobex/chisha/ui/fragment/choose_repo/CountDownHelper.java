/*
 * Countdown whose ticks do nothing and whose finish calls the fragment's onDataReset.
 * SearchTextWatcher restarts it on each edit to delay searches.
 */
package com.dranobex.chisha.ui.fragment.choose_repo;

import android.os.CountDownTimer;

class CountDownHelper extends CountDownTimer {

    final BaseChooseRepoFragment fragment;

    public CountDownHelper(BaseChooseRepoFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        fragment.onDataReset();
    }
}
