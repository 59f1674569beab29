package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.repo.RepoDetailModel;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.share.ShareModel;
import com.dranobex.model.surprise.MetaDataModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

/**
 * Loads the restaurants for the card stack that match the filter, from the filter's offset: a
 * search from 0 replaces the cards, a later page is added behind them. The filter's offset then
 * moves past what was loaded.
 */
class SearchRepoTask extends LoadingTask {
  final SearchRepoActivity activity;
  final ShareModel filter;
  final int offset;

  SearchRepoTask(SearchRepoActivity activity, Context context, boolean showIndicator, ShareModel filter) {
    super(context, showIndicator);
    this.activity = activity;
    this.filter = filter;
    this.offset = filter.getOffset() == null ? 0 : filter.getOffset();
  }

  @Override protected ApiResponse request() throws IOException {
    return activity.apiClient.searchRepoCards(filter);
  }

  @Override protected void onSuccess(String response) throws Exception {
    JSONObject json = new JSONObject(response);
    List<RepoDetailModel> repos = JSON.parseArray(JsonUtils.getString(json, "results"), RepoDetailModel.class);
    activity.metaData = JSON.parseObject(JsonUtils.getString(json, "metadata"), MetaDataModel.class);
    if (offset == 0) {
      activity.repoDetails.clear();
      activity.repoIndex = 0;
    }
    activity.repoDetails.addAll(repos);
    filter.setOffset(offset + repos.size());
    if (offset == 0 && !repos.isEmpty()) {
      activity.showRepoDetail(activity.repoDetails.get(0));
    }
    activity.refreshCards();
  }

  @Override protected void onFinish() {
    activity.progressBar.setVisibility(View.GONE);
  }
}
