/*
 * Stand-in for the percent-support library's PercentLinearLayout: a plain LinearLayout.
 */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Percent layout attributes are ignored here, unlike the library's.
 */
public class PercentLinearLayout
extends LinearLayout {
    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
