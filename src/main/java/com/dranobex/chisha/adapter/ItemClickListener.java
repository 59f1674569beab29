/*
 * Callback passing a clicked view and its position in the list.
 */
package com.dranobex.chisha.adapter;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View v, int position);
}
