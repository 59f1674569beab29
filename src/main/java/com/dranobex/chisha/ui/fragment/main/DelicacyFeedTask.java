/*
 * LoadingTask that fetches the main food feed for one latitude and longitude and hands the raw
 * response text to DelicacyFragment.handleFeedResponse. The dialog flag and refresh layout are
 * passed on to LoadingTask; this class supplies only the request and the success step, which logs
 * the text first and clears firstLoad last.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;

import java.io.IOException;

import org.json.JSONException;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

class DelicacyFeedTask extends LoadingTask {
    final DelicacyFragment delicacyFragment;
    final double lat;
    final double lng;

    DelicacyFeedTask(DelicacyFragment delicacyFragment, Context mContext, boolean showDialog, SwipeRefreshLayout refreshLayout, double lat, double lng) {
        super(mContext, showDialog, refreshLayout);
        this.delicacyFragment = delicacyFragment;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    protected ApiResponse request() throws IOException {
        // City and location code are read from the fragment when the request runs, not when the
        // task is built.
        return delicacyFragment.apiClient.fetchNewsFeeds(lat, lng, delicacyFragment.city, delicacyFragment.locationCode);
    }

    @Override
    protected void onSuccess(String data) throws JSONException {
        Log.i("NewsFeed", data);
        delicacyFragment.handleFeedResponse(data);
        delicacyFragment.firstLoad = false;

    }
}
