/*
 * Sends the activity's reviewItem id, display name, evaluation and text to updateReviewItem; the
 * success handler does nothing, so the screen stays open.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Saves the edited dish of a posted share: its name, evaluation and text.
 */
class SubmitReviewTask extends LoadingTask {
    final AddDishInfoActivity activity;

    SubmitReviewTask(AddDishInfoActivity activity, Context context, boolean showLoading) {
        super(context, showLoading);
        this.activity = activity;
    }

    @Override
    protected ApiResponse request() throws IOException {
        // Reads reviewItem's fields when the request runs, so any edit not yet stored in
        // reviewItem is not sent.
        return activity.apiClient.updateReviewItem(activity.reviewItem.getId(), activity.reviewItem.getDisplay_name(),
                activity.reviewItem.getEvaluation(), activity.reviewItem.getText());
    }

    @Override
    protected void onSuccess(String result) {
    }
}
