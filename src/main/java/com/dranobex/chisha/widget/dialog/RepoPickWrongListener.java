/*
 * Handles the single-candidate "not this one" button with the same event as the plural case, under
 * the "all_not_right" tag, before cancelling the dialog.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.DialogInterface;

import org.simple.eventbus.EventBus;

class RepoPickWrongListener implements DialogInterface.OnClickListener {
    final RepoPickDialog owner;
    RepoPickWrongListener(RepoPickDialog owner){
        this.owner=owner;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        EventBus.getDefault().post("not right","all_not_right");
        owner.dialog.cancel();
    }
}
