/*
 * LoadingTask that requests the feed of type "essential" for the given coordinates, passes the
 * response text to EssentialFragment.handleFeedResponse, and then clears the fragment's firstLoad
 * flag.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import java.io.IOException;

import org.json.JSONException;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

class EssentialFeedTask extends LoadingTask {
    final EssentialFragment essentialFragment;
    final double lat;
    final double lng;

    EssentialFeedTask(EssentialFragment essentialFragment, Context mContext, boolean showDialog, SwipeRefreshLayout refreshLayout, double lat, double lng) {
        super(mContext, showDialog, refreshLayout);
        this.essentialFragment = essentialFragment;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    protected ApiResponse request() throws IOException {
        // Only the coordinates and the type string are sent; no city or location code goes with
        // this request.
        return essentialFragment.apiClient.fetchNewsFeedsFollow(lat, lng, "essential");
    }

    @Override
    protected void onSuccess(String data) throws JSONException {
        essentialFragment.handleFeedResponse(data);
        // If handleFeedResponse throws JSONException this line is skipped, so firstLoad stays
        // true.
        essentialFragment.firstLoad = false;
    }
}
