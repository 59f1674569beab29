/*
 * Deletes a comment by id for a share fragment. On success it removes the model from comments,
 * lets the fragment reload the item for that id and refreshes the adapter.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.comment.CommentModel;

import java.io.IOException;

class ShareDeleteCommentTask extends LoadingTask {
    final BaseShareFragment fragment;
    final Integer commentId;
    final CommentModel comment;

    ShareDeleteCommentTask(BaseShareFragment fragment, Context context, boolean showLoading, Integer commentId, CommentModel comment) {
        super(context, showLoading);
        this.fragment = fragment;
        this.commentId = commentId;
        this.comment = comment;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.deleteComment(commentId);
    }

    @Override
    protected void onSuccess(String result) {
        // Removal matches the given instance, so a different object with the same id would remain.
        fragment.comments.remove(comment);
        fragment.onReloadItem(commentId);
        fragment.adapter.notifyDataSetChanged();
    }
}
