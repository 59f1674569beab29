/*
 * Dialog button handler for ChooseTagActivity that closes the dialog and changes no tag state.
 */
package com.dranobex.chisha.ui.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ChooseTagActivity activity;

    DismissDialogListener(ChooseTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
