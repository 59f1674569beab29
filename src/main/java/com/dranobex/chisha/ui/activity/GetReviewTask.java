/*
 * Fetches one share review by id through the activity's apiClient. It hands the raw response text
 * to SharePageActivity.bindReview, which does all parsing and binding.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Loads a share as its review page: brand, creator, dishes, votes and counts.
 */
class GetReviewTask extends LoadingTask {
    final SharePageActivity activity;
    final int reviewId;

    GetReviewTask(SharePageActivity activity, Context context, boolean showLoading, int reviewId) {
        super(context, showLoading);
        this.activity = activity;
        this.reviewId = reviewId;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return activity.apiClient.fetchShareReview(reviewId);
    }

    @Override
    protected void onSuccess(String result) {
        // No parsing happens here; the response string passes through unchanged.
        activity.bindReview(result);
    }
}
