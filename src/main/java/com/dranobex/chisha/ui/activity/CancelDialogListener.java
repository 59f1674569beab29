/*
 * Handles the cancel button of the tag deletion dialog built by TagDeleteListener. It only
 * dismisses the dialog and leaves the tag list as it was.
 */
package com.dranobex.chisha.ui.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener{
    final TagDeleteListener parent;

    CancelDialogListener(TagDeleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
