/*
 * Loads activities for the repo share list and shows them. request() calls fetchActivities with
 * pageIndex. onSuccess parses the "results" array into NewsFeedModel objects, appends them to
 * activity.dataList, and sets a new DelicacyAdapter over the whole list.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.adapter.DelicacyAdapter;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.newsfeed.NewsFeedModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RepoShareListTask extends LoadingTask {

    final RepoShareListActivity activity;
    final int pageIndex;

    RepoShareListTask(RepoShareListActivity activity, Context context, boolean showDialog, SwipeRefreshLayout refresh, int pageIndex) {
        super(context, showDialog, refresh);
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return activity.apiClient.fetchActivities(pageIndex);
    }

    @Override
    protected void onSuccess(String json) throws JSONException {
        JSONObject json2 = new JSONObject(json);
        List<NewsFeedModel> shares = JSON.parseArray(JsonUtils.getString(json2, "results"), NewsFeedModel.class);
        // Appending keeps earlier items. For example, two runs of 10 results each leave 20 in
        // dataList. The list is then marked noMore regardless of the count.
        activity.dataList.addAll(shares);
        activity.shareListAdapter = new DelicacyAdapter(activity, activity.dataList);
        activity.lv.setAdapter(activity.shareListAdapter);
        AnimationUtils2.showListLayoutAnim(activity.lv);
        activity.lv.noMore();
    }
}
