/*
 * Runnable that finishes the given camera activity when it runs, so closing the screen can be
 * deferred.
 */
package com.dranobex.chisha.ui.activity;

class CameraFinishRunnable implements Runnable {

    final CameraActivity activity;

    CameraFinishRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
