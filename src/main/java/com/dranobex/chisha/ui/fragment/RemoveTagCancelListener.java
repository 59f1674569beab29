/*
 * Negative-button handler for the remove-tag delete dialog. It only dismisses the dialog, leaving
 * removeTags unchanged.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.DialogInterface;

class RemoveTagCancelListener implements DialogInterface.OnClickListener {
    final RemoveTagItemClickListener parentListener;

    RemoveTagCancelListener(RemoveTagItemClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
