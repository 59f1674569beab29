/*
 * Negative button for the delete confirmation built by DeleteClickListener. onClick does nothing,
 * so the dialog simply closes and the item stays.
 */
package com.dranobex.chisha.adapter;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener clickListener;

    CancelDeleteListener(DeleteClickListener deleteclicklistener)
    {
        clickListener = deleteclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
