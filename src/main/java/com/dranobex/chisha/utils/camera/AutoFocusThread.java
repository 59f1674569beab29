/*
 * Background thread that waits 100 ms, then asks the preview callback's camera, if still set, to
 * autofocus, reporting completion to an AutoFocusCallbackListener.
 */
package com.dranobex.chisha.utils.camera;

class AutoFocusThread extends Thread {
    final PreviewSurfaceCallback callback;

    AutoFocusThread(PreviewSurfaceCallback callback) {
        this.callback = callback;
    }

    public void run() {
        try {
            sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (callback.camera != null) {
            callback.camera.autoFocus(new AutoFocusCallbackListener(this));
        }

    }
}
