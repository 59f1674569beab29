/*
 * Request task that loads the news feed for one location through the fragment's api. It combines
 * the latitude and longitude fixed at construction with the fragment's city and coordinate fields.
 * Those fields are read when doRequest runs, not when the task is created. The raw response string
 * goes to the fragment's handleResponse, and only after that is showAnim cleared.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import java.io.IOException;

import org.json.JSONException;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

class NewsFeedTask extends LoadingTask{

    final DelicacyFragment fragment;

    final double latitude;
    final double longitude;

    NewsFeedTask(DelicacyFragment fragment, Context context, boolean canCancelable, SwipeRefreshLayout swipeRefreshLayout, double latitude, double longitude) {
        super(context, canCancelable, swipeRefreshLayout);
        this.fragment=fragment;
        this.latitude=latitude;
        this.longitude=longitude;
    }

    @Override
    protected ApiResponse request() throws IOException {
        ApiResponse response=fragment.api.fetchNewsFeeds(latitude, longitude, fragment.city, fragment.coordinate);
        return response;
    }

    @Override
    protected void onSuccess(String responseResult) throws JSONException {
        fragment.handleResponse(responseResult);
        fragment.showAnim=false;
    }
}
