package com.dranobex.chisha.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Shrinks the clip radius toward 0 over the animation.
 */
class RevealCollapseAnimation extends Animation {
    final RevealLayout layout;
    RevealCollapseAnimation(RevealLayout layout) {
        this.layout = layout;
    }


    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // This multiplies the current radius, not the starting one, so each frame compounds the
        // shrink. At interpolatedTime 1 the factor is 0.
        layout.setClipRadius(layout.getClipRadius() * (1 - interpolatedTime));
    }
}
