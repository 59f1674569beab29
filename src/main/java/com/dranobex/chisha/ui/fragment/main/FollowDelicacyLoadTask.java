/*
 * Fetches the followed news feed for a location on behalf of FollowDelicacyFragment. It passes
 * latitude, longitude and the fixed "followed" filter to the fragment's api. Parsing and display
 * are left to the fragment's own handleResponse. Afterwards showAnim is cleared, so later
 * responses skip whatever that flag controls.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import java.io.IOException;

import org.json.JSONException;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

class FollowDelicacyLoadTask extends LoadingTask {

    final FollowDelicacyFragment fragment;
    final double latitude;
    final double longitude;

    FollowDelicacyLoadTask(FollowDelicacyFragment fragment, Context context, boolean isProgressShow,
                           SwipeRefreshLayout refreshLayout, double latitude, double longitude) {
        super(context, isProgressShow, refreshLayout);
        this.fragment = fragment;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.fetchNewsFeedsFollow(latitude, longitude, "followed");
    }

    @Override
    protected void onSuccess(String response) throws JSONException {
        fragment.handleResponse(response);
        fragment.showAnim = false;
    }
}
