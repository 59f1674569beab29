/*
 * Loads one page of repo entries for RepoListFragment, using the page number and time bounds fixed
 * at construction. The raw response is logged and its "results" array parsed into RepoEditModel
 * items. These are appended to the fragment's repos list. The page size then decides whether the
 * list ends or stays open for more, and the fragment's hasMore flag controls a layout animation.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.repo.RepoEditModel;

class RepoListLoadTask extends LoadingTask {

    final RepoListFragment fragment;
    final int page;
    final String sinceTime;
    final String untilTime;

    RepoListLoadTask(RepoListFragment fragment, Context context, boolean isProgressShow,
                     SwipeRefreshLayout refreshLayout, int page, String sinceTime, String untilTime) {
        super(context, isProgressShow, refreshLayout);
        this.fragment = fragment;
        this.page = page;
        this.sinceTime = sinceTime;
        this.untilTime = untilTime;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.api.fetchRepoList(page, sinceTime, untilTime);
    }

    @Override
    protected void onSuccess(String response) throws JSONException {
        Log.d(fragment.className, response);
        JSONObject jsonObject = new JSONObject(response);
        List<RepoEditModel> repoList = JSON.parseArray(JsonUtils.getString(jsonObject, "results"),
                RepoEditModel.class);
        if (repoList != null) {
            fragment.repos.addAll(repoList);
        }
        assert repoList != null;
        // Fewer than 20 results marks the end of the list. A full page of 20 only completes the
        // current load, so another page can still be requested.
        if (repoList == null || repoList.size() < 20) {
            fragment.listView.noMore();
        } else {
            fragment.listView.loadComplete();
        }
        // The animation plays only while hasMore is set, and this task clears that flag after
        // every response.
        if (fragment.hasMore)
            AnimationUtils2.showListLayoutAnim(fragment.listView);
        fragment.hasMore = false;
    }
}
