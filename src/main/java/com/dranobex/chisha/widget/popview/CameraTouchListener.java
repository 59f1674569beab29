/*
 * Dismisses the camera popup when a touch ends above the top of its content view, and consumes
 * every touch it sees.
 */
package com.dranobex.chisha.widget.popview;

import android.view.MotionEvent;
import android.view.View;

class CameraTouchListener implements View.OnTouchListener {
    final CameraChoicePopView popView;

    CameraTouchListener(CameraChoicePopView popView) {
        this.popView = popView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // For example, with top 0 and a lift at y -10, the popup closes, while a lift at y 50
        // keeps it open.
        int height = popView.contentView.getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popView.dismiss();
            }
        }
        // Returning true for every action means down and move are consumed too, so the content
        // view gets no other touch handling.
        return true;
    }
}
