/*
 * Drives periodic comment refresh. Each run of the fragment's timer ends in onFinish, which calls
 * countFinish only when an access token is stored. It then starts the fragment's timer again, so
 * the cycle repeats until it is cancelled.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.dranobex.api.utils.UserSession;

/**
 * 为实现新的评论刷新，设计的CountDownTimer
 */
public class CommentCountDownTimer extends CountDownTimer {

    final BaseChatFragment fragment;

    public CommentCountDownTimer(BaseChatFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        if (!TextUtils.isEmpty(UserSession.getAccessToken())) {
            fragment.countFinish();
        }
        // Restarts whether or not the user is logged in, through the fragment's countDownTimer
        // field, which BaseChatFragment creates as this instance.
        fragment.countDownTimer.start();
    }
}
