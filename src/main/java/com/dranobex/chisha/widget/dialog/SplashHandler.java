package com.dranobex.chisha.widget.dialog;

import android.os.Handler;
import android.os.Message;

/**
 * Closes the splash when its display time is up (message 1).
 */
class SplashHandler extends Handler {
    final SplashDialog dialog;

    SplashHandler(SplashDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            dialog.dismiss();
        }
    }
}
