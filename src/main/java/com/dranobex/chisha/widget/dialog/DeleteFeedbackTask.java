/*
 * LoadingTask whose request asks the dialog's apiHelper to delete the feedback with the id given
 * at construction. The context and showLoading flag go straight to the base class.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Deletes the user's own feedback; the dialog has already announced DELETE_FEEDBACK.
 */
class DeleteFeedbackTask extends LoadingTask {
    final DeleteFeedbacksDialog dialog;
    /**
     * The id is fixed at construction, so each task deletes exactly one feedback.
     */
    final int feedbackId;

    DeleteFeedbackTask(DeleteFeedbacksDialog dialog, Context context, boolean showLoading, int feedbackId) {
        super(context, showLoading);
        this.dialog = dialog;
        this.feedbackId = feedbackId;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return dialog.apiHelper.deleteFeedback(feedbackId);
    }

    @Override
    protected void onSuccess(String result) {
    }
}
