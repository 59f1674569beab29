/*
 * Dialog click handler with an empty body; it keeps the fragment but does nothing on any button.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.DialogInterface;

class EmptyCommentDialogListener implements DialogInterface.OnClickListener{

    final CommentFragment fragment;
    EmptyCommentDialogListener(CommentFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
