/*
 * Shows only a left fraction of its image by setting right padding to measured width × (1 −
 * progress). The padding is recomputed after each measure and on each setProgress. For example,
 * progress 0.75 on a 200 px view gives 50 px of right padding.
 */
package com.dranobex.chisha.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dranobex.chisha.R;

public class CornerProgressBar extends ImageView {
    private Float progress;

    public CornerProgressBar(Context context) {
        this(context, null);
    }

    public CornerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CornerProgressBar,
                defStyle, 0);

        // Reads index 2 of the CornerProgressBar styleable, with a default of 0, which pads away
        // the whole measured width.
        progress = a.getFloat(2, 0);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        super.setPadding(0, 0, (int) (getMeasuredWidth() * (1 - progress)), 0);
        invalidate();
    }

    public void setProgress(Float progress) {
        this.progress = progress;

        // Uses the last measured width, which is 0 before the first measure pass, so the padding
        // is 0 until onMeasure recomputes it. A null progress fails on unboxing.
        super.setPadding(0, 0, (int) (getMeasuredWidth() * (1 - progress)), 0);
        invalidate();
    }
}
