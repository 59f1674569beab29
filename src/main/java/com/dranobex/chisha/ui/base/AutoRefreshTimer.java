package com.dranobex.chisha.ui.base;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.dranobex.api.utils.UserSession;

/**
 * Repeating timer that polls notifications while a user is signed in.
 */
public class AutoRefreshTimer extends CountDownTimer {

    private final BaseActivity baseActivity;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public AutoRefreshTimer(BaseActivity baseActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.baseActivity = baseActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        final String since = "1970-11-05T13:15:30+10:00";

        // Without an access token the poll is skipped, but the timer keeps running.
        if (!TextUtils.isEmpty(UserSession.getAccessToken())) {
            baseActivity.fetchNotifications(since, null);
        }
        // Restarting in onFinish turns the one-shot countdown into a loop, which continues until
        // cancel is called.
        baseActivity.autoRefreshTimer.start();
    }
}
