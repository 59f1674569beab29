/*
 * Clips its children to a circle centred on the layout, with clipRadius as its radius;
 * setClipRadius redraws with the new radius. show and hide start 400 ms animations that, like
 * their listeners, get this layout. setContentShown jumps straight to fully shown or fully hidden.
 * isContentShown lets dispatchDraw tell a radius never set apart from a hidden one.
 */
package com.dranobex.chisha.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * Shows its content through a circle around its centre: show grows the circle until it covers
 * the layout, hide shrinks it away.
 */
public class RevealLayout extends FrameLayout {
    private static final long DURATION = 400;
    private final Path clipPath = new Path();
    private float clipRadius;
    boolean isContentShown = true;

    public RevealLayout(Context context) {
        super(context);
    }

    public RevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float getFullRadius() {
        // Half the diagonal is the distance from the centre to a corner, so a circle this big
        // covers the whole layout; a 300 by 400 layout gives 250.
        return (float) Math.hypot(getWidth(), getHeight()) / 2;
    }

    public float getClipRadius() {
        return clipRadius;
    }

    public void setClipRadius(float clipRadius) {
        this.clipRadius = clipRadius;
        invalidate();
    }

    public void setContentShown(boolean shown) {
        isContentShown = shown;
        setClipRadius(shown ? getFullRadius() : 0);
    }

    public void show() {
        Animation animation = new RevealExpandAnimation(this, getFullRadius());
        animation.setDuration(DURATION);
        animation.setAnimationListener(new RevealStartListener(this));
        startAnimation(animation);
    }

    public void hide() {
        Animation animation = new RevealCollapseAnimation(this);
        animation.setDuration(DURATION);
        animation.setAnimationListener(new RevealEndListener(this));
        startAnimation(animation);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (isContentShown && clipRadius == 0 && getAnimation() == null) {
            // Laid out before any radius was set: the whole content shows.
            super.dispatchDraw(canvas);
            return;
        }
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, clipRadius, Path.Direction.CW);
        // Saving and restoring keeps the circular clip from reaching anything drawn after the
        // children.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
