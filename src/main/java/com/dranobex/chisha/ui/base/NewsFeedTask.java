/*
 * Fetches the news feed through the activity's ApiClient with the given latitude, a fixed -1 as
 * second argument, and the tag and token strings. On success it posts the unparsed JSON reply on
 * the default EventBus under newsfeed_refresh; BaseActivity builds it from MyApp's feed values.
 */
package com.dranobex.chisha.ui.base;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.simple.eventbus.EventBus;

class NewsFeedTask extends LoadingTask {
    final double latitude;
    final String tag;
    private final BaseActivity baseActivity;
    private final String token;
    NewsFeedTask(BaseActivity baseActivity, Context ctx, boolean isSilent, double latitude, String tag, String token) {
        super(ctx, isSilent);
        this.baseActivity = baseActivity;
        this.latitude = latitude;
        this.tag = tag;
        this.token = token;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return baseActivity.apiClient.fetchNewsFeeds(latitude, -1, tag, token);
    }

    @Override
    protected void onSuccess(String json) {
        EventBus.getDefault().post(json, "newsfeed_refresh");
    }
}
