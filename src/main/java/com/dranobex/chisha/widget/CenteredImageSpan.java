/*
 * An ImageSpan that, in getSize, sets the line's font metrics from the drawable's height, and in
 * draw paints the drawable centred between the line's top and bottom.
 */
package com.dranobex.chisha.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 使图像相对于文本居中对齐
 */
public class CenteredImageSpan extends ImageSpan {

	public CenteredImageSpan( Drawable b ) {
		super( b );
	}

	public CenteredImageSpan( Drawable b, String source ) {
		super( b, source );
	}

	@Override
	public int getSize( Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm_int ) {
		Drawable d = getDrawable();
		Rect rect = d.getBounds();
		if ( fm_int != null ) {
			Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
			int fontHeight = fmPaint.bottom - fmPaint.top;
			int drHeight = rect.bottom - rect.top;
			// These are offsets around the drawable's midpoint. For example, a 40 px drawable with
			// a 32 px font gives top 12 and bottom 28. Ascent -28 and descent 12 then span the
			// full 40 px.
			int top = drHeight / 2 - fontHeight / 4;
			int bottom = drHeight / 2 + fontHeight / 4;

			fm_int.ascent = -bottom;
			fm_int.top = -bottom;
			fm_int.bottom = top;
			fm_int.descent = top;
		}
		// The width the span takes in the text is the right edge of the drawable's bounds.
		return rect.right;
	}

	@Override
	public void draw( Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint ) {
		Drawable b = getDrawable();
		// Saving and restoring the canvas keeps the translation from shifting whatever is drawn
		// after this span.
		canvas.save();
		int transY;
		// Line top 0, line bottom 60 and drawable bottom 40 give (60 - 40) / 2 + 0 = 10.
		transY = ( ( bottom - top - b.getBounds().bottom ) / 2 + top );
		canvas.translate( x, transY );
		b.draw( canvas );
		canvas.restore();
	}
}
