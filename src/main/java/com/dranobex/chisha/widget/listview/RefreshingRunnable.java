/*
 * Runnable that turns the given SwipeRefreshLayout's refreshing indicator on when run;
 * setRefreshing(true) is its only action.
 */
package com.dranobex.chisha.widget.listview;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshingRunnable implements Runnable {
    final LMListView listView;
    final SwipeRefreshLayout layout;

    public void run() {
        layout.setRefreshing(true);
    }

    RefreshingRunnable(LMListView listView, SwipeRefreshLayout layout) {
        super();
        this.listView = listView;
        this.layout = layout;
    }
}
