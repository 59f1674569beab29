package com.dranobex.chisha.widget.listview;

/**
 * Pull-to-refresh and load-more callbacks of an LMListView.
 */
public interface LoadMoreListener2 extends RefreshListener {
}
