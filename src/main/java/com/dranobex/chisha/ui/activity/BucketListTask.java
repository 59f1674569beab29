/*
 * Loads one page of buckets for BucketListActivity through LoadingTask. request calls the
 * activity's apiClient with the page number, and onSuccess parses the "results" array of the JSON
 * reply into BucketModel objects. These are appended to the activity's dataList, then a new
 * BucketAdapter2 is built over that list with the activity's showEdit flag and set on the list
 * with a layout animation.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.adapter.BucketAdapter2;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.bucket.BucketModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class BucketListTask extends LoadingTask {
    final int page;
    final BucketListActivity activity;

    BucketListTask(BucketListActivity activity, Context context, boolean isShowProgressDialog, SwipeRefreshLayout layout, int page) {
        super(context, isShowProgressDialog, layout);
        this.activity = activity;
        this.page = page;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return activity.apiClient.fetchBuckets(page);
    }

    @Override
    protected void onSuccess(String json) throws JSONException {
        Log.d("devuser", "result--->" + json);
        JSONObject result = new JSONObject(json);
        List<BucketModel> buckets = JSON.parseArray(JsonUtils.getString(result, "results"), BucketModel.class);
        // Appending keeps items from earlier pages, and the adapter is then replaced rather than
        // notified, so the whole list is redrawn.
        activity.dataList.addAll(buckets);
        activity.adapter = new BucketAdapter2(activity, activity.dataList);
        activity.adapter.setShowSetting(activity.showEdit);
        activity.lv.setAdapter(activity.adapter);
        AnimationUtils2.showListLayoutAnim(activity.lv);
        // noMore is called after every success, whatever the number of buckets the page held.
        activity.lv.noMore();
    }
}
