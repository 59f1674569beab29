/*
 * Drawable that paints a text label over a filled rounded rectangle. Its size is set in the
 * constructor from the measured text width and the text size, plus the same padding on each side.
 * Those bounds are copied into a RectF that draw always uses, so later setBounds calls do not move
 * or resize the drawing. Alpha applies to both paints, but a color filter applies only to the
 * text.
 */
package com.dranobex.chisha.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

class TextTagDrawable extends Drawable {

    private final String text;
    private final float radius;
    private Rect padding;

    private final RectF bounds;

    private final Paint textPaint;
    private final Paint backgroundPaint;

    public TextTagDrawable(String text, int padding, float textSize, boolean bold, int textColor, int backgroundColor, float radius) {
        this.padding = new Rect(padding, padding, padding, padding);
        this.text = text;
        this.radius = radius;

        //init paint
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(bold);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);

        //paint for background
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        // For text measuring 80px at text size 30 with padding 6, the bounds become 92 wide and 42
        // high.
        setBounds(0, 0, (int) textPaint.measureText(text) + this.padding.left + this.padding.right, (int) (textPaint.getTextSize() + this.padding.top + this.padding.bottom));
        bounds = new RectF(getBounds());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
        // The baseline sits one text size below the top padding, raised by a fixed 3px, and x
        // starts at the left padding.
        canvas.drawText(text, 0 + padding.left, textPaint.getTextSize() + padding.top - 3, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        backgroundPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        textPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // The rounded corners leave pixels outside the shape unpainted, so the drawable cannot
        // report itself as opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
