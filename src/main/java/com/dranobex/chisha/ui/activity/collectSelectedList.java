/*
 * Sends the collect request for one list, then marks the screen's collect label as collected.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * Collects a selected list for the signed-in user.
 */
class collectSelectedList extends LoadingTask {
  final GeneralListActivity activity;
  final Integer id;

  collectSelectedList(GeneralListActivity activity, Context context, boolean showProgress, Integer id) {
    super(context, showProgress);
    this.activity = activity;
    this.id = id;
  }

  @Override protected ApiResponse request() throws IOException {
    // The list's id as given at construction.
    return activity.apiClient.collectList(id);
  }

  @Override protected void onSuccess(String result) throws JSONException {
    // Only the label changes; nothing else on the screen is refreshed.
    activity.tvCollect.setText("已收藏");
  }
}
