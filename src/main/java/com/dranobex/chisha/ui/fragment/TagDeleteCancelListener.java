/*
 * Negative-button handler for the chosen-tag delete dialog. It only dismisses the dialog, leaving
 * the fragment's tags unchanged.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.DialogInterface;

class TagDeleteCancelListener implements DialogInterface.OnClickListener {
    final ChooseTagItemClickListener parentListener;

    TagDeleteCancelListener(ChooseTagItemClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
