/*
 * Fetches new timeline entries of a given type for FollowDelicacyFragment, using no refresh layout
 * and the since and until bounds fixed at construction. The "results" array is logged and parsed
 * into feed models. Only when the list is non-empty are the models inserted into the fragment and
 * the adapter notified. In that case a "newFollow" event tagged "new_follow" is also posted on the
 * default EventBus, so subscribers learn of fresh follow content.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.newsfeed.BaseNewsFeedModel;

class FollowTimelineLoadTask extends LoadingTask {

    final FollowDelicacyFragment fragment;
    final int type;
    final String sinceTime;
    final String untilTime;

    FollowTimelineLoadTask(FollowDelicacyFragment fragment, Context context, boolean isProgressShow, int type,
                           String sinceTime, String untilTime) {
        super(context, isProgressShow);
        this.fragment = fragment;
        this.type = type;
        this.sinceTime = sinceTime;
        this.untilTime = untilTime;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.fetchTimeline(type, sinceTime, untilTime);
    }

    @Override
    protected void onSuccess(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        String result = JsonUtils.getString(jsonObject, "results");
        Log.d(fragment.tag, "result--->" + result);
        List<BaseNewsFeedModel> feedList = JsonUtils.parseNewsFeedList(result);
        // A null or empty parse leaves the list untouched and posts no event, so subscribers only
        // hear about real new items.
        if (feedList != null && feedList.size() > 0) {
            fragment.insertFeeds(feedList);
            fragment.adapter.notifyDataSetChanged();
            EventBus.getDefault().post("newFollow", "new_follow");
        }
    }
}
