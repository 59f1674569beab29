package com.dranobex.chisha.adapter;

import android.view.View;

/**
 * Receives a tap on one row of an adapter's list, with the row view and its position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
