/*
 * Dialog button listener whose click handler does nothing, so choosing that button triggers no
 * action of its own.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.DialogInterface;

/**
 * 不删除记录的监听器
 */
class DismissClickListener implements DialogInterface.OnClickListener{
    DismissClickListener(CommentFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
