/*
 * Forwards a row tap to the adapter's ChatListener, with the row position captured when the row
 * view was built.
 */
package com.dranobex.chisha.adapter.comment;

import android.view.View;

class ItemClickListener implements android.view.View.OnClickListener {
    final LoadMoreListAdapter adapter;
    final int position;

    ItemClickListener(LoadMoreListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.chatListener.onItemClick(position);
    }
}
