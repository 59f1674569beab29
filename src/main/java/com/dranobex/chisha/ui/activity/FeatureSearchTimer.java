package com.dranobex.chisha.ui.activity;

import android.os.CountDownTimer;

/**
 * 标签搜索时间
 */
class FeatureSearchTimer extends CountDownTimer {
    /**
     * Debounce timer: fires one server search after typing pauses.
     */
    private final ChooseFeatureActivity chooseActivity;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public FeatureSearchTimer(ChooseFeatureActivity chooseActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.chooseActivity = chooseActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Skips the request when the trimmed text matches the keyword of the last successful load.
        // lastKeyword must be non-null here, or this throws.
        if (!chooseActivity.keyword.equals(chooseActivity.etSearch.getText().toString().trim())) {
            chooseActivity.parseNotifications(chooseActivity.etSearch.getText().toString().trim());
        }
    }
}
