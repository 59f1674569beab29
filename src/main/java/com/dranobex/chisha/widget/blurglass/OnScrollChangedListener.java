package com.dranobex.chisha.widget.blurglass;

/**
 * Called on each scroll of a NotifyingScrollView.
 */
public interface OnScrollChangedListener {
    void onScrollChanged(NotifyingScrollView view, int l, int t, int oldl, int oldt);
}
