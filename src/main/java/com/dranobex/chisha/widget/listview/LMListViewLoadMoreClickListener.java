/*
 * Footer click handler for LMListView: with a refresh listener set, it switches the list to
 * loading and requests more items; otherwise taps do nothing.
 */
package com.dranobex.chisha.widget.listview;

import android.view.View;

class LMListViewLoadMoreClickListener implements android.view.View.OnClickListener {
    final LMListView listView;

    public void onClick(View v) {
        if (listView.refreshListener != null) {
            listView.loading();
            listView.refreshListener.loadMore();
        }
    }

    LMListViewLoadMoreClickListener(LMListView listView) {
        super();
        this.listView = listView;
    }
}
