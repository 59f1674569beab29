/*
 * Loads the bucket list for MapBucketDialog using a request type instead of a repo and page. It
 * then swaps the parsed results into the dialog's list and refreshes its adapter.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.bucket.BucketModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class MapBucketLoadTask extends LoadingTask {
   final MapBucketDialog dialog;
   final int requestType;
    MapBucketLoadTask( MapBucketDialog dialog,Context context,boolean cancelable,int requestType) {
        super(context,cancelable);
        this.dialog=dialog;
        this.requestType=requestType;
    }


    /**
     * Hides the progress bar in the finish hook as well, after LoadingTask's own finish handling,
     * so the bar is cleared whenever the base class calls this hook and not only when onSuccess
     * runs.
     */
    @Override
    protected void onFinish() {
        super.onFinish();
        dialog.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    protected ApiResponse request() throws IOException {
        return dialog.apiClient.fetchBuckets(requestType);
    }

    @Override
    protected void onSuccess(String resultStr) throws JSONException {
        dialog.buckets.clear();
        dialog.progressBar.setVisibility(View.INVISIBLE);
       JSONObject resultObj = new JSONObject(resultStr);
        // Same parse as the BucketDialog loader: the "results" array inside the response object
        // becomes BucketModel instances.
        List<BucketModel> buckets =    JSON.parseArray(JsonUtils.getString(resultObj, "results"), BucketModel.class);
          dialog.buckets.addAll(buckets);
        dialog.adapter.notifyDataSetChanged();
    }
}
