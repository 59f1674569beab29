/*
 * Turns a horizontal drag into a call to the controller's showPreviousImage or showNextImage. Each
 * event goes first to the controller's gestureDetector. DOWN and MOVE record x positions, and UP
 * compares them.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.view.MotionEvent;
import android.view.View;

class DelicacySwipeTouchListener implements View.OnTouchListener {
    final DelicacyController controller;
    float delta;
    float downX;
    float moveX;

    DelicacySwipeTouchListener(final DelicacyController controller) {
        this.controller = controller;
        downX = 0;
        moveX = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.controller.gestureDetector.onTouchEvent(event);
        // Only DOWN and the last MOVE position count. A tap with no MOVE gives a delta of 0.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                moveX = downX;
                break;

            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                break;

            case MotionEvent.ACTION_UP:
                delta = moveX - downX;
                // Only a move of more than 60 in x counts. Down at 100 with a last move at 200
                // gives 100 and the previous image, while 100 to 130 gives 30 and no change.
                if (delta > 60.0F) {
                    controller.showPreviousImage();
                } else if (delta < -60.0F) {
                    controller.showNextImage();
                }
                break;
        }
        // Returning true consumes every event, so this view keeps receiving the MOVE and UP events
        // of the gesture.
        return true;
    }
}
