/*
 * Runs one page request for the coupon-usable restaurant list of AvailableReposActivty. request()
 * asks the activity's apiClient for the page, and onSuccess parses the "results" array into
 * RepoModel items and hands them to the activity's adapter and list view. Page 0 replaces the
 * whole list, so a refresh starts over, while any later page is appended.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.repo.RepoModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

/**
 * Loads one page (from 0) of the restaurants where the signed-in user's coupons can be used.
 */
class RepoLoadTask extends LoadingTask {
  final AvailableReposActivty activity;
  final int page;

  RepoLoadTask(AvailableReposActivty activity, Context context, boolean showIndicator, SwipeRefreshLayout refreshLayout, int page) {
    super(context, showIndicator, refreshLayout);
    this.activity = activity;
    this.page = page;
  }

  @Override protected ApiResponse request() throws IOException {
    return activity.apiClient.fetchAvailableRepos(page);
  }

  @Override protected void onSuccess(String response) throws Exception {
    // A body that is not a JSON object makes the JSONObject constructor throw here, before the
    // adapter or the refreshing flag change.
    List<RepoModel> repos = JSON.parseArray(JsonUtils.getString(new JSONObject(response), "results"), RepoModel.class);
    if (page == 0) {
      activity.adapter.refreshItems(repos);
    } else {
      activity.adapter.addMoreItem(repos);
    }
    activity.refreshing = false;
    // A page shorter than 20 restaurants is the last one.
    if (repos.size() < 20) {
      // For example, 7 items marks the end of the list, while 20 lets the list ask for the next
      // page.
      activity.listView.noMore();
    } else {
      activity.listView.loadComplete();
    }
  }
}
