/*
 * Keeps the text size given at construction as the largest size. On each change of width or text,
 * it measures the text with a copy of the paint and steps the size down one pixel at a time. It
 * stops when the text fits the inner width or the size reaches half the starting size.
 */
package com.dranobex.chisha.widget.autofit_textview;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * One line of text that shrinks its text size until the text fits the width, down to half the
 * size it was given.
 */
public class AutofitTextView extends TextView {
    private float maxTextSize;

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        setSingleLine();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refitText(getText(), w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text, getWidth());
    }

    private void refitText(CharSequence text, int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        // The width is zero before layout, and maxTextSize is still zero while the TextView
        // constructor sets text from attributes, so fitting waits.
        if (available <= 0 || maxTextSize == 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // Starting from 40 px, the loop stops at 20 px at the latest, even if the text still
        // overflows; the copy leaves the view's own paint unchanged until setTextSize.
        while (size > maxTextSize / 2 && paint.measureText(text, 0, text.length()) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
