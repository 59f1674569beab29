/*
 * Debounced click handler that calls CameraActivity.takePhotoClick; repeat taps arriving before
 * the base class re-enables itself are dropped, so one burst of taps reaches the handler once.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CameraTakePhotoClickListener extends DebouncingOnClickListener {
    final CameraActivity$$ViewBinder binder;
    final CameraActivity activity;

    CameraTakePhotoClickListener(final CameraActivity$$ViewBinder cameraActivity$$ViewBinder, final CameraActivity activity) {
        this.binder = cameraActivity$$ViewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view) {
        this.activity.takePhotoClick();
    }
}
