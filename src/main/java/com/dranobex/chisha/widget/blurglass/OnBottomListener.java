package com.dranobex.chisha.widget.blurglass;

/**
 * Called when a NotifyingScrollView reaches its bottom.
 */
public interface OnBottomListener {
    void onBottom();
}
