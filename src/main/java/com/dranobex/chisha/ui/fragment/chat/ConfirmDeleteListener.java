/*
 * Dialog button listener tied to one comment. On any button press it calls the fragment's
 * removeComment with that comment's id and the comment itself, whichever button was pressed.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.DialogInterface;

import com.dranobex.model.comment.CommentModel;

/**
 * 确认删除评论监听器
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener{
    final CommentFragment fragment;
    final CommentModel comment;

    ConfirmDeleteListener(CommentFragment fragment, CommentModel comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.removeComment(comment.getId(), comment);
    }
}
