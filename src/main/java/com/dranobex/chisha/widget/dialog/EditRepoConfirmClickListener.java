/*
 * Dialog button handler that removes the dialog's repo from its bucket, whichever button or dialog
 * triggered it.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.DialogInterface;

class EditRepoConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    final EditRepoDialog dialog;

    public void onClick(DialogInterface p0, int p1) {
        dialog.removeRepoFromBucket(dialog.repo);
    }

    EditRepoConfirmClickListener(EditRepoDialog dialog) {
        this.dialog = dialog;
    }
}
