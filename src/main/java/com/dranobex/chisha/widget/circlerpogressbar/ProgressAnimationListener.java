/*
 * Drives the cycle bookkeeping for ProgressAnimation. It resets the rotation counter on start. On
 * each repeat it snapshots the ring, advances its color, and moves the start trim to the end trim
 * so the next cycle continues from there.
 */
package com.dranobex.chisha.widget.circlerpogressbar;

import android.view.animation.Animation;

class ProgressAnimationListener implements Animation.AnimationListener {
    final CircularProgressDrawable drawable;
    final ProgressRing ring;

    ProgressAnimationListener(CircularProgressDrawable switchingCircularProgressDrawable, ProgressRing progressRing) {
        drawable = switchingCircularProgressDrawable;
        ring = progressRing;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        drawable.rotationCount = 0.0f;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        ring.storeOriginals();
        ring.goToNextColor();
        ring.setStartTrim(ring.getEndTrim());
        // A finishing cycle ends at the first repeat: the duration returns to 1333 ms, the arrow
        // is hidden and the counter is not advanced.
        if (drawable.finishing) {
            drawable.finishing = false;
            animation.setDuration(1333);
            ring.setShowArrow(false);
        } else {
            // Wraps 4 back to 0, keeping the group rotation within one 720-degree period.
            drawable.rotationCount = (drawable.rotationCount + 1.0f) % 5.0f;
        }
    }

}
