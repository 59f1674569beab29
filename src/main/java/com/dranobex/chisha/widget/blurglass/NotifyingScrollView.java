/*
 * A ScrollView that forwards every scroll change to an optional OnScrollChangedListener, then
 * calls an optional OnBottomListener when the visible bottom edge lines up exactly with the bottom
 * of its last child. Both listeners live in fields set through their setters and may be null, and
 * each is checked before use. Below Honeycomb it also reports zero strength for the top and bottom
 * fading edges, because the suppression flag starts true and nothing in the class changes it.
 */
package com.dranobex.chisha.widget.blurglass;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ScrollView;

/**
 * 可以监听滚动并到达底部的ScrollView.
 */

public class NotifyingScrollView extends ScrollView {

    private OnBottomListener bottomListener;

    public void setBottomListener(OnBottomListener listener) {
        this.bottomListener = listener;
    }

    private OnScrollChangedListener scrollListener;
    private boolean fadingEdgeSuppressed = true;

    public NotifyingScrollView(Context context) {
        super(context);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The scroll listener is told first, so it sees every change, including one that reaches
        // the bottom.
        if (null != scrollListener) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }

        // Without a child there is no content bottom to compare against, and
        // getChildAt(getChildCount() - 1) would ask for index -1.
        if (getChildCount() < 1)
            return;
        // delta is how far the visible bottom (height plus scroll offset) sits past the last
        // child's bottom. For example, height 800, scrollY 1200 and child bottom 2000 give 0,
        // while any nonzero value, positive or negative, means the view is not exactly at the end.
        int delta = (getHeight() + getScrollY()) - getChildAt(getChildCount() - 1).getBottom();
        // Only an exact match counts, so the bottom listener runs on each scroll change that lands
        // at the end and never while the view is short of it.
        if (delta == 0) {
            if (null != bottomListener) {
                bottomListener.onBottom();
            }
            Log.e("ssssss", "?????? list View begin control====");
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener l) {
        this.scrollListener = l;
    }

    // Fading edges are suppressed before Honeycomb
    @Override
    protected float getTopFadingEdgeStrength() {
        // Returns 0 only when the flag is set and the SDK is below Honeycomb; on Honeycomb and
        // later the parent's strength is used unchanged.
        return fadingEdgeSuppressed
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? 0
                : super.getTopFadingEdgeStrength();
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // Same rule as the top edge, applied to the bottom fade.
        return fadingEdgeSuppressed
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? 0
                : super.getBottomFadingEdgeStrength();
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
