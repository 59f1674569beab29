/*
 * Callback PullHideListView fires when a full-length pull-down is released.
 */
package com.dranobex.chisha.widget.listview;

public interface BottomBarHideListener {
    void hideBar();
}
