/*
 * Attaches the add and cancel handlers to the bucket-name prompt's buttons once the prompt is
 * shown.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

class BucketNameInputShowListener implements DialogInterface.OnShowListener {
    final BucketDialog owner;
    final AlertDialog dialog;
    final EditText input;

    BucketNameInputShowListener(BucketDialog owner, AlertDialog dialog, EditText input) {
        this.owner = owner;
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // getButton only returns the buttons after the dialog is shown. A listener set directly on
        // a button replaces AlertDialog's auto-dismiss, so empty input keeps the prompt open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new BucketNameAddListener(this));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new BucketNameCancelListener(this));
    }

}
