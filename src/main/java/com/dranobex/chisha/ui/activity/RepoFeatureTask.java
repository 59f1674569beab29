/*
 * request() passes repoId to fetchFeatures. onSuccess logs the raw body under "repoFeature",
 * parses the "results" array into FeatureModel objects, and appends them to activity.features. It
 * then sets a new FeatureAdapter, which also receives activity.repo, plays the layout animation
 * and marks the list noMore.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.adapter.FeatureAdapter;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.question.FeatureModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the repo's features and shows them together with the activity's repo.
 */
class RepoFeatureTask extends LoadingTask {

    final RepoFeatureActivity activity;
    /**
     * Id sent to fetchFeatures. It is passed in separately from activity.repo, which only the
     * adapter receives.
     */
    final int repoId;

    RepoFeatureTask(RepoFeatureActivity activity, Context context, boolean showDialog, SwipeRefreshLayout refresh, int repoId) {
        super(context, showDialog, refresh);
        this.activity = activity;
        this.repoId = repoId;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return activity.apiClient.fetchFeatures(repoId);
    }

    @Override
    protected void onSuccess(String json) throws JSONException {
        Log.i("repoFeature", json);
        JSONObject json2 = new JSONObject(json);
        List<FeatureModel> flist = JSON.parseArray(JsonUtils.getString(json2, "results"), FeatureModel.class);
        activity.features.addAll(flist);
        activity.adapter = new FeatureAdapter(activity, activity.features, activity.repo);
        activity.lv.setAdapter(activity.adapter);
        AnimationUtils2.showListLayoutAnim(activity.lv);
        activity.lv.noMore();
    }
}
