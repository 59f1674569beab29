/*
 * Handles the plural-case "none of these" button: it posts the string "not right" under the
 * "all_not_right" tag, then cancels the pick dialog.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.DialogInterface;

import org.simple.eventbus.EventBus;

class RepoPickAllWrongListener implements DialogInterface.OnClickListener {
    final RepoPickDialog owner;
    RepoPickAllWrongListener(RepoPickDialog owner){
        this.owner=owner;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        EventBus.getDefault().post("not right","all_not_right");
        owner.dialog.cancel();
    }
}
