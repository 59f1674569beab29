/*
 * Runnable that shows the camera activity's reveal layout, which it reaches through its
 * CameraLayoutListener owner.
 */
package com.dranobex.chisha.ui.activity;

class RevealLayoutRunnable implements Runnable {

    final CameraLayoutListener owner;

    RevealLayoutRunnable(CameraLayoutListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.revealLayout.show();
    }
}
