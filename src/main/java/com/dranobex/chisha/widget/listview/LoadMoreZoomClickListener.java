/*
 * Click handler for LoadMoreZoomListView's load-more text: when a listener is set, it shows the
 * spinner and then calls loadMore; otherwise nothing happens.
 */
package com.dranobex.chisha.widget.listview;

import android.view.View;

class LoadMoreZoomClickListener implements android.view.View.OnClickListener {
    final LoadMoreZoomListView view;

    public void onClick(View v) {
        if (view.loadMoreListener != null) {
            view.loading();
            view.loadMoreListener.loadMore();
        }

    }

    LoadMoreZoomClickListener(LoadMoreZoomListView view) {
        super();
        this.view = view;
    }
}
