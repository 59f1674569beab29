/*
 * Fetches the tags that match keyword through the activity's apiClient and shows them as
 * suggestions in SearchRepoActivity's keyword list. The parsed "results" replace the contents of
 * the shared tags list in place. The adapter is built on that list the first time and is only
 * notified after that.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.adapter.SearchKeywordAdapter;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.newsfeed.TagModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

/**
 * Suggests the tags that match what is typed in the card search (all tags for none).
 */
class LoadRepoListTask extends LoadingTask {
  final SearchRepoActivity activity;
  final String keyword;

  LoadRepoListTask(SearchRepoActivity activity, Context context, boolean showIndicator, String keyword) {
    super(context, showIndicator);
    this.activity = activity;
    this.keyword = keyword;
  }

  @Override protected ApiResponse request() throws IOException {
    return activity.apiClient.fetchTags(keyword);
  }

  @Override protected void onSuccess(String response) throws Exception {
    List<TagModel> found = JSON.parseArray(JsonUtils.getString(new JSONObject(response), "results"), TagModel.class);
    // Clearing and refilling the same list object keeps it the one the adapter was built on, so
    // notifyDataSetChanged() sees the new rows.
    activity.tags.clear();
    activity.tags.addAll(found);
    if (activity.keywordAdapter == null) {
      activity.keywordAdapter = new SearchKeywordAdapter(activity, activity.tags);
      activity.lvSearchKeyword.setAdapter(activity.keywordAdapter);
    } else {
      activity.keywordAdapter.notifyDataSetChanged();
    }
  }
}
