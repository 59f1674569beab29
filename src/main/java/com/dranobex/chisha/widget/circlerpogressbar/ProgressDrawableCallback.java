/*
 * Forwards invalidate and schedule requests from a child drawable to the owning
 * CircularProgressDrawable. The child's redraws and timed runnables then go through the owner's
 * own callback rather than a view.
 */
package com.dranobex.chisha.widget.circlerpogressbar;

import android.graphics.drawable.Drawable;

class ProgressDrawableCallback implements Drawable.Callback {
    final CircularProgressDrawable drawable;

    ProgressDrawableCallback(CircularProgressDrawable switchingCircularProgressDrawable) {
        drawable = switchingCircularProgressDrawable;
    }

    @Override
    public void invalidateDrawable(Drawable d) {
        drawable.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable d, Runnable what, long when) {
        drawable.scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable d, Runnable what) {
        drawable.unscheduleSelf(what);
    }

}
