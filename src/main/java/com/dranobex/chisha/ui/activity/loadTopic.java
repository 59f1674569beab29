package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a topic (a tag) to show whether the signed-in user follows it.
 */
class loadTopic extends LoadingTask {
  final GeneralListActivity activity;
  final Integer id;

  loadTopic(GeneralListActivity activity, Context context, boolean showProgress, Integer id) {
    super(context, showProgress);
    this.activity = activity;
    this.id = id;
  }

  @Override protected ApiResponse request() throws IOException {
    return activity.apiClient.fetchTag(id);
  }

  @Override protected void onSuccess(String result) throws JSONException {
    // The header's follow button reads its state from its text.
    activity.tvCollectTag.setText(new JSONObject(result).optBoolean("is_followed") ? "取消关注" : "关注");
  }
}
