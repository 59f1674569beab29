/*
 * Dialog click handler with an empty body; it keeps the base chat fragment but does nothing on any
 * button.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final BaseChatFragment fragment;

    EmptyDialogClickListener(BaseChatFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
