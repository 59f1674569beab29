/*
 * Loads the repos with the given ids for MapFragment's panel list and replaces the shown items. It
 * then copies them into the current marker's repo list and sets its fetch flag, which
 * RepoPanelShowListener checks before reusing the list. loadComplete is called from both onSuccess
 * and onFinish.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.repo.RepoModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ReposLoadTask extends LoadingTask {
    final MapFragment fragment;
    final List repoIds;

    ReposLoadTask(MapFragment fragment, Context context, boolean showProgress, List repoIds) {
        super(context, showProgress);
        this.fragment = fragment;
        this.repoIds = repoIds;
    }

    @Override
    protected void onFinish() {
        // Keeps the base finish handling, then ends the list's loading state without depending on
        // onSuccess.
        super.onFinish();
        fragment.listView.loadComplete();
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.fetchRepos(repoIds);
    }

    @Override
    protected void onSuccess(String result) throws JSONException {
        fragment.listView.loadComplete();
        fragment.repos.clear();
        JSONObject resultObj = new JSONObject(result);
        String repoStr = JsonUtils.getString(resultObj, "results");
        fragment.repoAdapter.addMoreItem(JSON.parseArray(repoStr, RepoModel.class));

        // Caches only when the marker already holds a repo list; if it is null, the fetch flag
        // stays unset and the next show goes through showRepoPanel again.
        if (fragment.currentMarker.getRepos() != null) {
            fragment.currentMarker.getRepos().clear();

            // Parsed a second time, so the cache holds model objects separate from those given to
            // the adapter.
            fragment.currentMarker.getRepos().addAll(JSON.parseArray(repoStr, RepoModel.class));

            fragment.currentMarker.setIsFetch(true);
        }
    }
}
