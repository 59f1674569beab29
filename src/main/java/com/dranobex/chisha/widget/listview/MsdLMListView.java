package com.dranobex.chisha.widget.listview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * LMListView that measures all of its rows, so it fits inside a scrolling parent.
 */
public class MsdLMListView extends LMListView {
    public MsdLMListView(Context context) {
        super(context);
    }

    public MsdLMListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
