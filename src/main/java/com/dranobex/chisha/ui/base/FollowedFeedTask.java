/*
 * Fetches the "followed" news feed for the given latitude and longitude through the activity's
 * ApiClient. On success it posts the raw JSON reply on the default EventBus under the tag
 * follow_newsfeed_refresh; nothing is parsed here.
 */
package com.dranobex.chisha.ui.base;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.simple.eventbus.EventBus;

class FollowedFeedTask extends LoadingTask {
    final double latitude;
    private final double longitude;
    private final BaseActivity baseActivity;

    FollowedFeedTask(BaseActivity baseActivity, Context ctx, boolean isSilent, double latitude, double longitude) {
        super(ctx, isSilent);
        this.baseActivity = baseActivity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return baseActivity.apiClient.fetchNewsFeedsFollow(latitude, longitude, "followed");
    }

    @Override
    protected void onSuccess(String json) {
        EventBus.getDefault().post(json, "follow_newsfeed_refresh");
    }
}
