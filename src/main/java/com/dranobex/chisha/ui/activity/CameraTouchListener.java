/*
 * Records where a touch starts on the camera view in the activity's focusX and focusY fields.
 */
package com.dranobex.chisha.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class CameraTouchListener implements View.OnTouchListener {

    final CameraActivity activity;

    CameraTouchListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking with ACTION_MASK strips the pointer-index bits, so only the action type is
        // compared. Only ACTION_DOWN stores coordinates.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                activity.focusX = event.getX();
                activity.focusY = event.getY();
                break;

            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false;
    }
}
