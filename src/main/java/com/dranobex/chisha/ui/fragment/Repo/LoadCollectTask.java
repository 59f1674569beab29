/*
 * Runs as a LoadingTask, which gets the refresh layout and loading flag. request fetches the page
 * through the fragment's shared apiClient with the user id, sort type and offset fixed at
 * construction. onSuccess hands the raw JSON to the fragment's parseResponse.
 */
package com.dranobex.chisha.ui.fragment.Repo;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * Loads one page of the user's collected brands in the chosen order; offset 0 replaces the list.
 */
class LoadCollectTask extends LoadingTask {
    final MeCollectFragment fragment;
    final int userId;
    final String sortType;
    final int offset;

    LoadCollectTask(MeCollectFragment fragment, Context context, boolean showLoading,
                    SwipeRefreshLayout refreshLayout, int userId, String sortType, int offset) {
        super(context, showLoading, refreshLayout);
        this.fragment = fragment;
        this.userId = userId;
        this.sortType = sortType;
        this.offset = offset;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.fetchCollectedBrands(userId, sortType, offset);
    }

    @Override
    protected void onSuccess(String result) throws JSONException {
        // The same offset that built the request goes along, so parseResponse can tell a first
        // page (0) from a later one and either replace or extend the list.
        fragment.parseResponse(result, offset);
    }
}
