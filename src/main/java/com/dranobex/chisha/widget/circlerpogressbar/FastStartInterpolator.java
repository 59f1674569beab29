/*
 * Doubles the input before the accelerate-decelerate curve, so input 0.25 is evaluated as 0.5 and
 * any input from 0.5 up gives 1.
 */
package com.dranobex.chisha.widget.circlerpogressbar;

import android.view.animation.AccelerateDecelerateInterpolator;

class FastStartInterpolator extends AccelerateDecelerateInterpolator {
    @Override
    public float getInterpolation(float input) {
        //在AccelerateDecelerateInterpolator的基础上将输入乘以2，最大为1
        return super.getInterpolation(Math.min(1f, 2f * input));
    }
}
