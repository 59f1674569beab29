/*
 * Shows the cancel button on any touch of the view it is attached to; returning false leaves the
 * event for the view's own handling.
 */
package com.dranobex.chisha.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class RecUsersTouchListener implements View.OnTouchListener
{
    final RecUsersActivity activity;

    RecUsersTouchListener(final RecUsersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent)
    {
        this.activity.btnCancel.setVisibility(View.VISIBLE);
        return false;
    }
}
