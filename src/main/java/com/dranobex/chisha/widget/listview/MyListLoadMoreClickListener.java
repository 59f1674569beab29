/*
 * Click handler for MyListView's load-more text: with a listener set, it shows the spinner and
 * then calls loadMore; otherwise the tap is ignored.
 */
package com.dranobex.chisha.widget.listview;

import android.view.View;

class MyListLoadMoreClickListener implements android.view.View.OnClickListener {
    final MyListView view;

    public void onClick(View v) {
        if (view.loadMoreListener != null) {
            view.showLoading();
            view.loadMoreListener.loadMore();
        }

    }

    MyListLoadMoreClickListener(MyListView view) {
        super();
        this.view = view;
    }
}
