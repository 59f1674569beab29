/*
 * Positive button for the delete confirmation. It hands the news-feed item at the listener's row
 * position to TokenUtils.delete, together with the adapter's context.
 */
package com.dranobex.chisha.adapter;

import android.content.DialogInterface;

import com.dranobex.chisha.utils.TokenUtils;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener clickListener;

    ConfirmDeleteListener(DeleteClickListener deleteclicklistener)
    {
        clickListener = deleteclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // The item is looked up at click time, so it is whatever now sits at the stored position.
        TokenUtils.delete(clickListener.adapter.context, clickListener.adapter.items.get(clickListener.position));
    }
}
