/*
 * Dialog-button listener for EditBucketDialog whose onClick body is empty, so pressing the button
 * runs no code of its own.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.DialogInterface;

class EditBucketIgnoreListener implements DialogInterface.OnClickListener {
    final EditBucketDialog owner;
    EditBucketIgnoreListener(EditBucketDialog owner){
        this.owner=owner;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
