/*
 * Dialog-button listener holding an EditBucketDialog reference; its onClick body is empty and runs
 * nothing.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.DialogInterface;

class EditBucketNoopListener implements DialogInterface.OnClickListener {
    final EditBucketDialog owner;
    EditBucketNoopListener(EditBucketDialog owner){
       this.owner=owner;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
