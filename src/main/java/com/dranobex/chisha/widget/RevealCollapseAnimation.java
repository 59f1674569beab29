package com.dranobex.chisha.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Shrinks the clip radius toward 0 over the animation.
 */
class RevealCollapseAnimation extends Animation {
    final RevealLayout layout;
    private float startRadius;
    RevealCollapseAnimation(RevealLayout layout) {
        this.layout = layout;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        startRadius = layout.getClipRadius();
    }


    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // This multiplies the starting radius, so the shrink is even over the duration.
        // At interpolatedTime 1 the factor is 0.
        layout.setClipRadius(startRadius * (1 - interpolatedTime));
    }
}
