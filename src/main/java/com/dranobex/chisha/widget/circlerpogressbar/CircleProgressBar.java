/*
 * Shows a CircularProgressDrawable as its image and ties the drawable's animation to the view's
 * state. The animation starts when the view is attached while visible, or is made visible while
 * attached. It stops when the view is detached or hidden.
 */
package com.dranobex.chisha.widget.circlerpogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round progress spinner that turns while it is shown and attached to a window.
 */
public class CircleProgressBar extends ImageView {
    private final CircularProgressDrawable progressDrawable;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressDrawable = new CircularProgressDrawable(this);
        // The density factor turns 3 dp into pixels, so the stroke is 9 px at density 3.
        progressDrawable.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        setImageDrawable(progressDrawable);
    }

    public void setColorSchemeResources(int... colorResIds) {
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            // Each resource id is turned into a colour value in the same order, so the drawable
            // cycles through them as given.
            colors[i] = getResources().getColor(colorResIds[i]);
        }
        progressDrawable.setColorSchemeColors(colors);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            progressDrawable.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        progressDrawable.stop();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // progressDrawable is null only before the constructor has assigned it, so calls made
        // during construction do nothing here.
        if (progressDrawable == null) {
            return;
        }
        // Starting needs a window token, which means the view is attached. onAttachedToWindow
        // covers the case of becoming visible before attaching.
        if (visibility == VISIBLE && getWindowToken() != null) {
            progressDrawable.start();
        } else if (visibility != VISIBLE) {
            progressDrawable.stop();
        }
    }
}
