/*
 * Calls GuideActivity.updateTitle on this handler's thread when a message with what set to 1000
 * arrives; other message codes are ignored.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Handler;
import android.os.Message;

class GuideHandler extends Handler {
  final GuideActivity activity;

  GuideHandler(GuideActivity activity){
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1000:
        activity.updateTitle();
        break;
    }
  }
}
