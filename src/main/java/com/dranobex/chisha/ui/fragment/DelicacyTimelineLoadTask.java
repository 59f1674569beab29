/*
 * Loads one page of a timeline in the background and appends it to DelicacyTimelineFragment's
 * list. The request uses the fragment's api and timelineId with the since and until bounds fixed
 * at construction. The response's "results" array is parsed into feed models, added to the
 * adapter, and the list is told the load is complete. The fragment's firstLoad flag allows a
 * one-time layout animation and is cleared after every handled response.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.newsfeed.NewsFeedModel;

class DelicacyTimelineLoadTask extends LoadingTask {

    final DelicacyTimelineFragment fragment;
    final String sinceTime;
    final String untilTime;

    DelicacyTimelineLoadTask(DelicacyTimelineFragment fragment, Context context, boolean isProgressShow,
                             SwipeRefreshLayout refreshLayout, String sinceTime, String untilTime) {
        super(context, isProgressShow, refreshLayout);
        this.fragment = fragment;
        this.sinceTime = sinceTime;
        this.untilTime = untilTime;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.api.fetchTimeline(fragment.timelineId, sinceTime, untilTime);
    }

    @Override
    protected void onSuccess(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        List<NewsFeedModel> delicacies = JSON.parseArray(JsonUtils.getString(jsonObject, "results"),
                NewsFeedModel.class);
        fragment.adapter.addMoreItem(delicacies);
        if (fragment.firstLoad)
            AnimationUtils2.showListLayoutAnim(fragment.listView);
        fragment.listView.loadComplete();
        // A page shorter than 20 items is taken as the last page. For example, 12 results marks
        // the list as having no more, while exactly 20 leaves load-more enabled.
        if (delicacies.size() < 20) {
            fragment.listView.noMore();
        }
        fragment.firstLoad = false;
    }
}
