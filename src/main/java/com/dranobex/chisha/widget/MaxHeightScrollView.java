/*
 * Reads a maximum height from the layout attributes and caps the measured height at that value, so
 * the view sizes to its content until it reaches the cap.
 */
package com.dranobex.chisha.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.dranobex.chisha.R;

/**
 * Scroll view that grows with its content up to the scrollMaxHeight attribute, then scrolls.
 */
public class MaxHeightScrollView extends ScrollView {
    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightScrollView_scrollMaxHeight, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero or missing attribute leaves the parent's spec alone; otherwise the parent's
        // height limit is replaced by at most maxHeight.
        if (maxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
