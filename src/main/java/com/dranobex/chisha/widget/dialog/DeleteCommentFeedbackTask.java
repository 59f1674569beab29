/*
 * LoadingTask whose request asks the dialog's apiHelper to delete the comment with the id given at
 * construction. The context and showLoading flag go straight to the base class.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Deletes the user's own comment on a share; the dialog has already announced DELETE_FEEDBACK.
 */
class DeleteCommentFeedbackTask extends LoadingTask {
    final DeleteFeedbacksDialog dialog;
    /**
     * The id is fixed at construction, so each task deletes exactly one comment.
     */
    final int feedbackId;

    DeleteCommentFeedbackTask(DeleteFeedbacksDialog dialog, Context context, boolean showLoading, int feedbackId) {
        super(context, showLoading);
        this.dialog = dialog;
        this.feedbackId = feedbackId;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return dialog.apiHelper.deleteComment(feedbackId);
    }

    @Override
    protected void onSuccess(String result) {
    }
}
