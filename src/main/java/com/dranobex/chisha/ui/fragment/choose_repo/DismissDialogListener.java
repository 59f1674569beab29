/*
 * Dialog button handler whose only action is to dismiss the dialog it belongs to, whichever button
 * was pressed.
 */
package com.dranobex.chisha.ui.fragment.choose_repo;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final BaseChooseRepoFragment fragment;

    DismissDialogListener(BaseChooseRepoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
