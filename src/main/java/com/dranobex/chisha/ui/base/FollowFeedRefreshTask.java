/*
 * Background request that fetches the followed news feed for two coordinates through the owning
 * activity's ApiClient. It posts the raw response string on the EventBus under the
 * follow_newsfeed_refresh tag for subscribers to pick up.
 */
package com.dranobex.chisha.ui.base;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.simple.eventbus.EventBus;

class FollowFeedRefreshTask extends LoadingTask {
    final BaseActivity activity;
    final double latitude;
    final double longitude;

    FollowFeedRefreshTask(BaseActivity activity, Context context, boolean showLoadingDialog, double latitude, double longitude) {
        super(context, showLoadingDialog);
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected ApiResponse request() throws IOException {
        // The followed filter string is fixed; only the coordinates change from one task to the
        // next.
        return activity.apiClient.fetchNewsFeedsFollow(latitude, longitude, "followed");
    }

    @Override
    protected void onSuccess(String response) {
        EventBus.getDefault().post(response, "follow_newsfeed_refresh");
    }
}
