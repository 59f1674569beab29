/*
 * Repeating notification poll built on a CountDownTimer. Its ticks do nothing; when it finishes it
 * loads notifications if an access token is present, then restarts the activity's pollTimer so the
 * cycle continues.
 */
package com.dranobex.chisha.ui.base;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.dranobex.api.utils.UserSession;

public class NotificationPollTimer extends CountDownTimer {

    final BaseActivity activity;

    public NotificationPollTimer(BaseActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        if (!TextUtils.isEmpty(UserSession.getAccessToken())) {
            activity.fetchNotifications("1970-11-05T13:15:30+10:00", null);
        }
        // Restarts even without a token, so polling picks up on a later cycle once a token exists.
        activity.autoRefreshTimer.start();
    }
}
