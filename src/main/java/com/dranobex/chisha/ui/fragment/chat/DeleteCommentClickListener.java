/*
 * Dialog click handler for the base chat fragment that sends the bound comment's id and model to
 * fragment.delete, whichever button was pressed.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.DialogInterface;

import com.dranobex.model.comment.CommentModel;

class DeleteCommentClickListener implements DialogInterface.OnClickListener{
    final BaseChatFragment fragment;
    final CommentModel comment;

    DeleteCommentClickListener(BaseChatFragment fragment,CommentModel comment){
        this.fragment=fragment;
        this.comment=comment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.delete(comment.getId(), comment);
    }
}
