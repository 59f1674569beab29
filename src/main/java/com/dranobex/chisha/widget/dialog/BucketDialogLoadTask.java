/*
 * Fetches one page of buckets for a repo through the BucketDialog's API client and replaces the
 * dialog's list contents with the parsed results.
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

class BucketDialogLoadTask extends LoadingTask {
    final BucketDialog dialog;
    final int repoId;
    final int pageNo;
   BucketDialogLoadTask(BucketDialog dialog, Context context,boolean cannelable,int repoId,int pageNo){
        super(context,cannelable);
        this.dialog=dialog;
        this.repoId=repoId;
        this.pageNo=pageNo;
    }
    @Override
    protected ApiResponse request() throws IOException {
        return dialog.apiClient.fetchBuckets(repoId,pageNo);
    }

    @Override
    protected void onSuccess(String resultStr) throws JSONException {
        // Clearing happens inside onSuccess, so the list is emptied only once a response string
        // has arrived.
        dialog.buckets.clear();
        dialog.proBar.setVisibility(View.INVISIBLE);
        JSONObject resultObj = new JSONObject(resultStr);
        // The body is a JSON object whose "results" entry holds the bucket array, and fastjson
        // maps each element to a BucketModel.
        List<BucketModel> buckets =    JSON.parseArray(JsonUtils.getString(resultObj, "results"), BucketModel.class);
        dialog.buckets.addAll(buckets);

        dialog.listAdapter.notifyDataSetChanged();

        // Runs after notifyDataSetChanged so that the checked-state sync works on the refreshed
        // rows.
        dialog.syncCheckedItems();
    }
}
