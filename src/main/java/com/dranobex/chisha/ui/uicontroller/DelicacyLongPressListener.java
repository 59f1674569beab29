/*
 * Long-press handler for a DelicacyController that opens TokenUtils' choice dialog, passing the
 * controller's context, foodImage and feed.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dranobex.chisha.utils.TokenUtils;

class DelicacyLongPressListener extends GestureDetector.SimpleOnGestureListener {
    final DelicacyController controller;

    DelicacyLongPressListener(final DelicacyController controller) {
        this.controller = controller;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // A draft gets no dialog, and the early return also skips the base class call.
        if (controller.feed.isDraft()) {
            return;
        }
        TokenUtils.showChoiceDialog(this.controller.context, this.controller.foodImage, this.controller.feed);
        super.onLongPress(e);
    }
}
