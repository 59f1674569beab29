/*
 * Dialog button handler that, on any button index, passes the bound comment's id and the comment
 * itself to the fragment's removeComment.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.DialogInterface;
import android.util.Log;

import com.dranobex.model.comment.CommentModel;

class ConfirmDeleteCommentListener implements DialogInterface.OnClickListener {
    final CommentFragment fragment;
    final CommentModel comment;

    ConfirmDeleteCommentListener(CommentFragment fragment, CommentModel comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        Log.i("id", "--->" + comment.getId());
        fragment.removeComment(comment.getId(), comment);
    }
}
