/*
 * Handler for the welcome screen that sends one message code to the main screen and another to the
 * guide. Any other code is ignored.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {

    final WelcomeActivity activity;
    WelcomeHandler(WelcomeActivity activity) {
        // The no-argument Handler constructor binds this handler to the looper of the thread that
        // creates it.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // These what values must match the codes the sender uses.
            case 199496:
                activity.gotoMain();
                break;
            case 1019439568:
                activity.gotoGuide();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
