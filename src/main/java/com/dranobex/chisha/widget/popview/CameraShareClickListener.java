/*
 * Passes a share click to the camera popup's toShare, which sets CameraFlags and opens
 * GalleryActivity; the debouncing base class drops rapid repeat clicks.
 */
package com.dranobex.chisha.widget.popview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CameraShareClickListener extends DebouncingOnClickListener {
    final CameraChoicePopView$$ViewBinder binder;
    final CameraChoicePopView view;

    CameraShareClickListener(CameraChoicePopView$$ViewBinder binder, CameraChoicePopView view) {
        this.binder = binder;
        this.view = view;
    }

    @Override
    public void doClick(View view) {
        this.view.toShare();
    }
}
