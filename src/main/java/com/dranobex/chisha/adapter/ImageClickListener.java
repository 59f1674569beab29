/*
 * Forwards a click on an image row to the adapter's OnItemClickListener, passing the row's root
 * view and the position captured at bind time. The listener field is read at click time.
 */
package com.dranobex.chisha.adapter;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ViewHolder holder;

    final int position;
    final ImageListAdapter adapter;
    ImageClickListener(ImageListAdapter imageListAdapter, ViewHolder holder, int position) {
        adapter=imageListAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(holder.getConvertView(), position);
    }
}
