/*
 * Autofocus completion handler that, when focus succeeds, re-applies camera settings through the
 * preview callback reached via its AutoFocusThread.
 */
package com.dranobex.chisha.utils.camera;

import android.hardware.Camera;

class AutoFocusCallbackListener implements Camera.AutoFocusCallback {
    final AutoFocusThread thread;

    AutoFocusCallbackListener(AutoFocusThread thread) {
        this.thread = thread;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            thread.callback.applyCameraSettings();
        }
    }


}
