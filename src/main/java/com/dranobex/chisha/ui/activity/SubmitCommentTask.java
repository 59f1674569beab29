/*
 * Builds a CreateCommentModel of kind "text" from the report box's text, adding a Recipient made
 * from activity.recipient's id when that is set. It posts the model to the share's comments
 * through apiClient and closes the screen on success.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.comment.CreateCommentModel;
import com.dranobex.model.comment.Recipient;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Posts the text, with its @-mention links, as a comment on the share, replying to the recipient
 * when there is one.
 */
class SubmitCommentTask extends LoadingTask {
    final ReportsActivity activity;

    SubmitCommentTask(ReportsActivity activity, Context context, boolean showLoading) {
        super(context, showLoading);
        this.activity = activity;
    }

    @Override
    protected ApiResponse request() throws IOException {
        // Stays null when activity.recipient is null, so the comment is sent without a reply
        // target.
        Recipient recipient = null;
        if (activity.recipient != null) {
            recipient = new Recipient(activity.recipient.getId());
        }
        // The text is read inside request(), so it is whatever the box holds when the request
        // runs.
        CreateCommentModel comment = new CreateCommentModel(activity.etReport.getText().toString(), recipient, "text", null);
        return activity.apiClient.createComment(comment, activity.share.getId());
    }

    @Override
    protected void onSuccess(String result) {
        activity.finish();
    }
}
