/*
 * LoadingTask that asks the API for repos matching a keyword, city and type. It passes the parsed
 * list, with the same keyword, to the fragment's showRepos.
 */
package com.dranobex.chisha.ui.fragment.choose_repo;

import android.content.Context;
import android.view.View;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.api.utils.JsonUtils;
import com.alibaba.fastjson.JSON;
import com.dranobex.model.repo.RepoModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SearchRepoTask extends LoadingTask {

    final BaseChooseRepoFragment fragment;
    final String keyword;
    final String city;
    final String type;

    SearchRepoTask(BaseChooseRepoFragment fragment, Context context, boolean transparent, String keyword, String city, String type) {
        super(context, transparent);
        this.fragment = fragment;
        this.keyword = keyword;
        this.city = city;
        this.type = type;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.searchRepo(keyword, city, type);
    }

    @Override
    protected void onSuccess(String response) throws JSONException {
        // Progress is hidden before parsing, so it is gone even if the response fails to parse.
        fragment.proBar.setVisibility(View.GONE);
        JSONObject object = new JSONObject(response);
        // Only the results field is read, and fastjson maps each element to a RepoModel.
        String results = JsonUtils.getString(object, "results");
        List<RepoModel> dataList = JSON.parseArray(results, RepoModel.class);
        fragment.showRepos(dataList, keyword);
    }
}
