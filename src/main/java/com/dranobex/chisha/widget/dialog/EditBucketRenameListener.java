/*
 * Passes the text typed into the rename field to EditBucketDialog.renameBucket when the dialog
 * button is pressed.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

class EditBucketRenameListener implements DialogInterface.OnClickListener {
    final EditBucketDialog owner;
    final EditText input;
    EditBucketRenameListener(EditBucketDialog owner, EditText input){
        this.owner=owner;
        this.input=input;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The text is passed exactly as typed, without trimming or an emptiness check.
        owner.renameBucket(input.getText().toString());
    }
}
