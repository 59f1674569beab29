/*
 * Linear layout params that change only how width and height are read from XML. A missing
 * layout_width or layout_height becomes WRAP_CONTENT, where the stock implementation throws during
 * inflation.
 */
package com.dranobex.chisha.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SectionLayoutParams extends LinearLayout.LayoutParams {
    public SectionLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public SectionLayoutParams(int width, int height) {
        super(width, height);
    }

    public SectionLayoutParams(int width, int height, float weight) {
        super(width, height, weight);
    }

    public SectionLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }

    public SectionLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    /**
     * Called from the superclass constructor while attrs are read; margins, weight and gravity are
     * still parsed by the superclass.
     */
    @Override
    protected void setBaseAttributes(TypedArray a,
                                     int widthAttr, int heightAttr) {

        if (a.hasValue(widthAttr)) {
            width = a.getLayoutDimension(widthAttr, "layout_width");
        }else{
            width = WRAP_CONTENT;
        }

        if (a.hasValue(heightAttr)) {
            height = a.getLayoutDimension(heightAttr, "layout_height");
        }else{
            height = WRAP_CONTENT;
        }
    }
}
