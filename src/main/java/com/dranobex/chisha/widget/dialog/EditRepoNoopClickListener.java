/*
 * Dialog button handler whose onClick does nothing, keeping a reference to the EditRepoDialog it
 * belongs to.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.DialogInterface;

class EditRepoNoopClickListener implements android.content.DialogInterface.OnClickListener {
    final EditRepoDialog dialog;

    public void onClick(DialogInterface p0, int p1) {
    }

    EditRepoNoopClickListener(EditRepoDialog dialog) {
        this.dialog = dialog;
    }
}
