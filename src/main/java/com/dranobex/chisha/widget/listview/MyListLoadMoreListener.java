/*
 * Callback fired when MyListView's load-more text is tapped.
 */
package com.dranobex.chisha.widget.listview;

public interface MyListLoadMoreListener {
    void loadMore();
}
