/*
 * Runnable that hides the camera activity's focus indicator. INVISIBLE keeps the view's layout
 * space, unlike GONE.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

class HideFocusRunnable implements Runnable {

    final CameraActivity activity;

    HideFocusRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.focusIndex.setVisibility(View.INVISIBLE);
    }
}
