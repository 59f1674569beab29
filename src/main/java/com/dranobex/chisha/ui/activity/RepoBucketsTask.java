/*
 * Loads buckets for the repo buckets screen and shows them in its list. request() calls
 * fetchRepoBuckets with pageIndex and 0. onSuccess parses the "results" array, appends it to
 * activity.buckets, and sets a new BucketAdapter2 over the whole list.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.adapter.BucketAdapter2;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.bucket.BucketModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RepoBucketsTask extends LoadingTask {

    final RepoBucketsActivity activity;
    final int pageIndex;

    RepoBucketsTask(RepoBucketsActivity activity, Context context, boolean showLoading, SwipeRefreshLayout refresh, int pageIndex) {
        super(context, showLoading, refresh);
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return activity.apiClient.fetchRepoBuckets(pageIndex, 0);
    }

    @Override
    protected void onSuccess(String json) throws JSONException {
        JSONObject json2 = new JSONObject(json);
        List<BucketModel> buckets = JSON.parseArray(JsonUtils.getString(json2, "results"), BucketModel.class);
        // Because the results are appended and a fresh adapter is built, each success rebinds the
        // full accumulated list. For example, two runs of 10 results each show 20 rows. The footer
        // is then set to noMore whatever the count.
        activity.buckets.addAll(buckets);
        activity.adapter = new BucketAdapter2(activity, activity.buckets);
        activity.lv.setAdapter(activity.adapter);
        AnimationUtils2.showListLayoutAnim(activity.lv);
        activity.lv.noMore();
    }
}
