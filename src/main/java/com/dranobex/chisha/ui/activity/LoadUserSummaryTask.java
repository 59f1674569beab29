/*
 * Fetches a user's summary through PersonDetailActivity's apiClient. It passes the unparsed
 * response text to applyUserJson, where all parsing and view updates take place.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Loads a person's summary (level, follow state) and hands it to the person page.
 */
class LoadUserSummaryTask extends LoadingTask {
    final PersonDetailActivity activity;
    final int userId;

    LoadUserSummaryTask(PersonDetailActivity activity, Context context, boolean showLoading, int userId) {
        super(context, showLoading);
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return activity.apiClient.fetchUserSummary(userId);
    }

    @Override
    protected void onSuccess(String result) {
        // onSuccess declares no checked exceptions, so applyUserJson can throw only unchecked ones
        // through it.
        activity.applyUserJson(result);
    }
}
