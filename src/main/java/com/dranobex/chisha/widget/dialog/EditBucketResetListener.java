/*
 * Dialog-button listener that calls deleteBucket on the owning EditBucketDialog when the button is
 * pressed.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.DialogInterface;

class EditBucketResetListener implements DialogInterface.OnClickListener {
    final EditBucketDialog owner;
    EditBucketResetListener(EditBucketDialog owner){
        this.owner=owner;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.deleteBucket();
    }
}
