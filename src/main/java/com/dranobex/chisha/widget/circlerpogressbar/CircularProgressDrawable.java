/*
 * Draws a progress arc through ProgressRing and drives it with a ProgressAnimation run on the host
 * view. That animation is linear, restarts without end and lasts 1333 ms per cycle. The ring holds
 * the trims and rotation, and this class adds a whole-canvas rotation that draw applies. start
 * either begins a normal cycle from zeroed values or, when an arc is still visible, runs a 666 ms
 * pass flagged by finishing. stop clears the view's animation and resets the ring, moving it on to
 * its next colour.
 */
package com.dranobex.chisha.widget.circlerpogressbar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Spinning arc that grows and shrinks while it turns, changing colour each cycle. Its animation
 * runs on the host view; a start while an arc is still shown first finishes that arc.
 */
public class CircularProgressDrawable extends Drawable implements Animatable {
    static final Interpolator END_CURVE_INTERPOLATOR = new FastStartInterpolator();
    /**
     * Mirror of the end curve: still for the first half of the cycle, then the whole curve.
     */
    static final Interpolator START_CURVE_INTERPOLATOR = new FastStartInterpolator() {
        @Override
        public float getInterpolation(float input) {
            // For input 0.3 the base curve is read at 0, for 0.75 at 0.25, and at input 1 at 0.5.
            return super.getInterpolation(Math.max(0f, input - 0.5f));
        }
    };

    private final View parent;
    private final ProgressRing ring;
    private final Animation animation;
    /**
     * Extra rotation in degrees applied to the whole canvas about the bounds' centre. stop sets it
     * back to 0.
     */
    private float groupRotation;
    /**
     * Set by start when a still-visible arc must be closed before normal cycles.
     */
    boolean finishing;
    float rotationCount;

    public CircularProgressDrawable(View parent) {
        this.parent = parent;
        ring = new ProgressRing(new ProgressDrawableCallback(this));
        animation = new ProgressAnimation(this, ring);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        // Each normal cycle lasts 1333 ms. start switches to 666 ms for a finishing pass and back
        // again otherwise.
        animation.setDuration(1333);
        animation.setAnimationListener(new ProgressAnimationListener(this, ring));
    }

    public void setColorSchemeColors(int... colors) {
        ring.setColors(colors);
    }

    public void setStrokeWidth(float width) {
        ring.setStrokeWidth(width);
    }

    void setGroupRotation(float rotation) {
        groupRotation = rotation;
        invalidateSelf();
    }

    /**
     * Closes the arc onto its end and turns it on to the next fifth of a turn.
     */
    void applyFinishTranslation(float interpolatedTime, ProgressRing ring) {
        float startTrim = ring.getStartingStartTrim();
        float endTrim = ring.getStartingEndTrim();
        // startTrim slides linearly from its starting value to the starting end trim. At
        // interpolatedTime 1 the sweep is zero and the arc is gone.
        ring.setStartTrim(startTrim + (endTrim - startTrim) * interpolatedTime);
        float rotation = ring.getStartingRotation();
        // Worked example: rotation 0.5 gives floor(0.625) + 1 = 1, so the ring turns from 0.5 to 1
        // as interpolatedTime goes from 0 to 1. Rotation 0.9 gives a target of 2.
        float targetRotation = (float) (Math.floor(rotation / 0.8f) + 1f);
        ring.setRotation(rotation + (targetRotation - rotation) * interpolatedTime);
    }

    @Override
    public void start() {
        // reset lets the same Animation object be started again from its beginning.
        animation.reset();
        // Snapshots the current trims and rotation as the values the coming pass moves from.
        ring.storeOriginals();
        // Unequal trims mean an arc is still drawn. It is first closed over a shorter 666 ms pass.
        if (ring.getEndTrim() != ring.getStartTrim()) {
            finishing = true;
            animation.setDuration(666);
        } else {
            ring.setShowArrow(false);
            // With no arc showing, the ring begins from zero trims and rotation.
            ring.resetOriginals();
            animation.setDuration(1333);
        }
        parent.startAnimation(animation);
    }

    @Override
    public void stop() {
        // Clearing the host view's animation ends the cycle. The group rotation and the ring then
        // return to zero, and the next start draws in the next colour.
        parent.clearAnimation();
        setGroupRotation(0);
        ring.setShowArrow(false);
        ring.goToNextColor();
        ring.resetOriginals();
    }

    @Override
    public boolean isRunning() {
        return animation.hasStarted() && !animation.hasEnded();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Saving and restoring the canvas keeps the group rotation from affecting anything drawn
        // after this drawable.
        int saveCount = canvas.save();
        canvas.rotate(groupRotation, bounds.exactCenterX(), bounds.exactCenterY());
        ring.draw(canvas, bounds);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
