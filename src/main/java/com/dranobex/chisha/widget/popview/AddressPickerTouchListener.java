/*
 * Dismisses the address popup when a touch ends above the top edge of its content view, and
 * consumes every touch it sees.
 */
package com.dranobex.chisha.widget.popview;

import android.view.MotionEvent;
import android.view.View;

class AddressPickerTouchListener implements View.OnTouchListener {
    final AddressPickerPopView popView;

    AddressPickerTouchListener(AddressPickerPopView popView) {
        this.popView = popView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getTop is the content view's offset in its parent; for example, with top 120, a lift at
        // y 80 dismisses and a lift at y 200 does not.
        int height = popView.contentView.getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popView.dismiss();
            }
        }
        // Returns true for down, move and up alike, so no touch on the content view passes to the
        // views below it.
        return true;
    }
}
