package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * Follows the tag that the list shows.
 */
class CollectTagTask extends LoadingTask {
  final FeedbackListActivity activity;
  final Integer id;

  CollectTagTask(FeedbackListActivity activity, Context context, boolean showProgress, Integer id) {
    super(context, showProgress);
    this.activity = activity;
    this.id = id;
  }

  @Override protected ApiResponse request() throws IOException {
    return activity.apiClient.updateTagFollow(id, true);
  }

  @Override protected void onSuccess(String result) throws JSONException {
    activity.tvCollectTag.setText("已关注");
  }
}
