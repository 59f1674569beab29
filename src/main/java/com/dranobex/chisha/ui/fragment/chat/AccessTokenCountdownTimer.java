package com.dranobex.chisha.ui.fragment.chat;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.dranobex.api.utils.UserSession;

/**
 * Repeating timer: each time it finishes it may call the fragment and then restarts the fragment's
 * timer, so it keeps running until something cancels it.
 */
public class AccessTokenCountdownTimer extends CountDownTimer {
    final BaseChatFragment fragment;
    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {#start()} until the countdown is done and {#onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {#onTick(long)} callbacks.
     */
    public AccessTokenCountdownTimer(BaseChatFragment fragment,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment=fragment;
    }
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // countFinish runs only while a user session has an access token.
        if (!TextUtils.isEmpty(UserSession.getAccessToken())) {
            fragment.countFinish();
        }
        // Restarts even without a token, so the polling resumes once the user logs in.
        fragment.countDownTimer.start();
    }
}
