/*
 * LoadingTask that requests the "followed" feed for the given coordinates, gives the response text
 * to FollowDelicacyFragment.handleResponse and then turns off the fragment's showAnim flag.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import java.io.IOException;

import org.json.JSONException;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

class FetchDelicacyTask extends LoadingTask {
    final FollowDelicacyFragment followFragment;
    final double lat;
    final double lng;

    FetchDelicacyTask(FollowDelicacyFragment followFragment, Context mContext, boolean showDialog, SwipeRefreshLayout refreshLayout, double lat, double lng) {

        super(mContext, showDialog, refreshLayout);
        this.followFragment = followFragment;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    protected ApiResponse request() throws IOException {
        // Same fetchNewsFeedsFollow call as EssentialFeedTask; only the type string differs, and
        // no city or location code is sent.
        return followFragment.apiClient.fetchNewsFeedsFollow(lat, lng, "followed");
    }

    @Override
    protected void onSuccess(String data) throws JSONException {
        followFragment.handleResponse(data);
        // Cleared only after handleResponse returns without throwing.
        followFragment.showAnim = false;
    }
}
