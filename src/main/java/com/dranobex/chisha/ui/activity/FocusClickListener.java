/*
 * Forwards a debounced click to CameraActivity.focusClick(). ButterKnife's
 * DebouncingOnClickListener runs doClick at most once until the main thread's next pass, so a fast
 * double tap counts only once.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FocusClickListener extends DebouncingOnClickListener {
    final CameraActivity$$ViewBinder binder;
    final CameraActivity activity;

    FocusClickListener(CameraActivity$$ViewBinder binder,
                       CameraActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.focusClick();
    }
}
