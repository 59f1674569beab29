/*
 * Fetches a user's scores through PersonScoresActivity's apiClient and passes the response text to
 * applyScoresJson, which parses it. A JSONException raised there leaves this onSuccess through its
 * throws clause.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * Loads a person's score, level and score records for the scores page.
 */
class LoadScoresTask extends LoadingTask {
    final PersonScoresActivity activity;
    final int userId;

    LoadScoresTask(PersonScoresActivity activity, Context context, boolean showLoading, int userId) {
        super(context, showLoading);
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    protected ApiResponse request() throws IOException {
        // userId is fixed at construction, so loading another person needs a new task.
        return activity.apiClient.fetchScores(userId);
    }

    @Override
    protected void onSuccess(String result) throws JSONException {
        activity.applyScoresJson(result);
    }
}
