/*
 * Cancels the restaurant pick dialog without posting any event, so subscribers receive neither a
 * position nor a rejection.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.DialogInterface;

class RepoPickCancelListener implements DialogInterface.OnClickListener {
    final  RepoPickDialog owner;
    RepoPickCancelListener(RepoPickDialog owner){
        this.owner=owner;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.dialog.cancel();
    }
}
