/*
 * Runs a repository search in the background: it asks the fragment's API client for repos matching
 * a keyword under one repo id. On the result it hides the fragment's progress bar, turns the
 * response's "results" array into RepoModel objects with fastjson and hands them to the fragment.
 */
package com.dranobex.chisha.ui.fragment.choose_repo;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.repo.RepoModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RepoSearchTask extends LoadingTask {

    final ChooseRepoFragment fragment;
    final String keyword;
    final int repoId;

    RepoSearchTask(ChooseRepoFragment fragment, Context context, boolean showLoading, int repoId,
            String keyword) {
        super(context, showLoading);
        this.fragment = fragment;
        this.repoId = repoId;
        this.keyword = keyword;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.searchRepoById(repoId, keyword);
    }

    @Override
    protected void onSuccess(String resText) throws JSONException {
        fragment.proBar.setVisibility(View.GONE);
        // A response that is not a JSON object throws JSONException out of this hook, and the
        // progress bar has already been hidden by then.
        String results = JsonUtils.getString(new JSONObject(resText), "results");

        List<RepoModel> repos = JSON.parseArray(results, RepoModel.class);

        fragment.showRepos(repos, "");
    }
}
