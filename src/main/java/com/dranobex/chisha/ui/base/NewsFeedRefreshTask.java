/*
 * Background request that fetches the general news feed for a latitude, category and sort through
 * the owning activity's ApiClient. It then posts the raw response string on the EventBus with the
 * newsfeed_refresh tag.
 */
package com.dranobex.chisha.ui.base;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.simple.eventbus.EventBus;

class NewsFeedRefreshTask extends LoadingTask {
    final BaseActivity activity;
    final double latitude;
    final String category;
    final String sort;

    NewsFeedRefreshTask(BaseActivity activity, Context context, boolean showLoadingDialog, double latitude, String category, String sort) {
        super(context, showLoadingDialog);
        this.activity = activity;
        this.latitude = latitude;
        this.category = category;
        this.sort = sort;
    }

    @Override
    protected ApiResponse request() throws IOException {
        // The second coordinate is always sent as -1; only the latitude comes from the caller.
        return activity.apiClient.fetchNewsFeeds(latitude, -1, category, sort);
    }

    @Override
    protected void onSuccess(String response) {
        EventBus.getDefault().post(response, "newsfeed_refresh");
    }
}
