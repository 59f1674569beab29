/*
 * Animation listener that sets the RevealLayout's isContentShown flag to true at animation start,
 * before the reveal completes; the end and repeat callbacks do nothing.
 */
package com.dranobex.chisha.widget;

import android.view.animation.Animation;

class RevealStartListener implements Animation.AnimationListener {
    final RevealLayout layout;
    RevealStartListener(RevealLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        layout.isContentShown = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
