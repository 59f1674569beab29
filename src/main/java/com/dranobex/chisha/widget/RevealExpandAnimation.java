/*
 * Animation that grows the RevealLayout's clip radius in step with interpolated time, from 0 up to
 * the radius given at construction.
 */
package com.dranobex.chisha.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class RevealExpandAnimation extends Animation {
    final RevealLayout layout;
    final float radius;
    RevealExpandAnimation(RevealLayout layout, float radius) {
        this.layout = layout;
        this.radius = radius;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // For radius 300, an interpolatedTime of 0.5 sets a clip radius of 150.
        layout.setClipRadius(radius * interpolatedTime);
    }
}
