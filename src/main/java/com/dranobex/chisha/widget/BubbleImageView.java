/*
 * Clips the picture to a rounded rectangle the size of the view before the image draws, so its
 * four corners are cut off.
 */
package com.dranobex.chisha.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Picture of a chat message, clipped to a rounded bubble.
 */
public class BubbleImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public BubbleImageView(Context context) {
        super(context);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 8 dp radius becomes pixels through the screen density, e.g. 16 px at density 2, so
        // the corners look the same on every screen.
        float radius = 8 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
