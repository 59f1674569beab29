/*
 * Holds the state of one progress arc and draws it as a stroked arc centred in the bounds it is
 * given. Trims and rotation are fractions of a turn. The starting values are a snapshot taken at
 * the start of a pass, which the drawable's animations interpolate from. The trim, rotation and
 * stroke setters ask the callback to redraw. Colour changes do not, and they show on the next
 * draw.
 */
package com.dranobex.chisha.widget.circlerpogressbar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The arc drawn by CircularProgressDrawable: start and end trims and rotation as fractions of a
 * turn, the values they had when the current cycle began, and the colour cycle.
 */
class ProgressRing {
    private final Drawable.Callback callback;
    private final Paint paint = new Paint();
    private final RectF arcBounds = new RectF();

    private float startTrim;
    private float endTrim;
    private float rotation;
    private float startingStartTrim;
    private float startingEndTrim;
    private float startingRotation;
    /**
     * Stroke width in pixels until setStrokeWidth replaces it.
     */
    private float strokeWidth = 5f;
    private float centerRadius;
    /**
     * A single opaque black until setColors. colorIndex picks the colour that is drawn.
     */
    private int[] colors = {0xff000000};
    private int colorIndex;
    private boolean showArrow;

    ProgressRing(Drawable.Callback callback) {
        this.callback = callback;
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStyle(Paint.Style.STROKE);
    }

    void draw(Canvas canvas, Rect bounds) {
        // Worked example: 100x80 bounds with stroke 6 give a radius of 80/2 - 6 = 34, based on the
        // shorter side.
        centerRadius = Math.min(bounds.width(), bounds.height()) / 2f - strokeWidth;
        arcBounds.set(bounds.exactCenterX() - centerRadius, bounds.exactCenterY() - centerRadius,
                bounds.exactCenterX() + centerRadius, bounds.exactCenterY() + centerRadius);
        // Fractions of a turn become degrees. With startTrim 0.1 and rotation 0.25 the arc starts
        // at 126°, and with endTrim 0.6 it sweeps 180°.
        float startAngle = (startTrim + rotation) * 360;
        float sweepAngle = (endTrim - startTrim) * 360;
        // colorIndex stays in range because setColors resets it to 0 and goToNextColor wraps it.
        // An empty colors array makes that modulo throw ArithmeticException.
        paint.setColor(colors[colorIndex]);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }

    void setColors(int[] colors) {
        // The caller's array is kept as is, so later changes to it show on the next draw.
        this.colors = colors;
        colorIndex = 0;
    }

    void goToNextColor() {
        colorIndex = (colorIndex + 1) % colors.length;
    }

    void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidateSelf();
    }

    float getStrokeWidth() {
        return strokeWidth;
    }

    float getCenterRadius() {
        return centerRadius;
    }

    void setStartTrim(float startTrim) {
        this.startTrim = startTrim;
        invalidateSelf();
    }

    float getStartTrim() {
        return startTrim;
    }

    void setEndTrim(float endTrim) {
        this.endTrim = endTrim;
        invalidateSelf();
    }

    float getEndTrim() {
        return endTrim;
    }

    void setRotation(float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    float getStartingStartTrim() {
        return startingStartTrim;
    }

    float getStartingEndTrim() {
        return startingEndTrim;
    }

    float getStartingRotation() {
        return startingRotation;
    }

    void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    /**
     * The current trims and rotation become the starting values of the next cycle.
     */
    void storeOriginals() {
        startingStartTrim = startTrim;
        startingEndTrim = endTrim;
        startingRotation = rotation;
    }

    /**
     * Clears both the snapshot and the live values. Each live setter requests a redraw.
     */
    void resetOriginals() {
        startingStartTrim = 0;
        startingEndTrim = 0;
        startingRotation = 0;
        setStartTrim(0);
        setEndTrim(0);
        setRotation(0);
    }

    private void invalidateSelf() {
        callback.invalidateDrawable(null);
    }
}
