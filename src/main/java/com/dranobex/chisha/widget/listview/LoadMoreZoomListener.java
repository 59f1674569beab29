/*
 * Callback fired when LoadMoreZoomListView's load-more text is tapped.
 */
package com.dranobex.chisha.widget.listview;

public interface LoadMoreZoomListener {
    void loadMore();
}
