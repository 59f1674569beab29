/*
 * Runs as a LoadingTask, which gets the refresh layout and loading flag. request calls
 * fetchPersonReviews on the fragment's shared apiClient with the user id and offset fixed at
 * construction. onSuccess passes the raw JSON to handleResponse.
 */
package com.dranobex.chisha.ui.fragment.Repo;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * Loads one page of a person's reviews from offset and hands it to the list.
 */
class PersonShareLoadTask extends LoadingTask {
    final PersonShareFragment fragment;
    final int userId;
    final int offset;

    PersonShareLoadTask(PersonShareFragment fragment, Context context, boolean showLoading,
                          SwipeRefreshLayout refreshLayout, int userId, int offset) {
        super(context, showLoading, refreshLayout);
        this.fragment = fragment;
        this.userId = userId;
        this.offset = offset;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.fetchPersonReviews(userId, offset);
    }

    @Override
    protected void onSuccess(String result) throws JSONException {
        // The offset is not passed on; handleResponse sees only the JSON.
        fragment.handleResponse(result);
    }
}
