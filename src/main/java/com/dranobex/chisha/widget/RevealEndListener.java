/*
 * Animation listener that sets the RevealLayout's isContentShown flag to false when its animation
 * starts; the end and repeat callbacks do nothing.
 */
package com.dranobex.chisha.widget;

import android.view.animation.Animation;

class RevealEndListener implements Animation.AnimationListener {
    final RevealLayout layout;

    RevealEndListener(RevealLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        layout.isContentShown = false;
    }

    @Override
    public void onAnimationEnd(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
