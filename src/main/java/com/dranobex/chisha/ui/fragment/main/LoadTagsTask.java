/*
 * Fetches the user's tags through fetchMyTags in one request, with no paging, and gives the reply
 * to the FindFragment's parseTags.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * Loads the discovery screen's channels: the recommended one, then the followed tags.
 */
class LoadTagsTask extends LoadingTask {
  final FindFragment fragment;

  LoadTagsTask(FindFragment fragment, Context context, boolean showProgress) {
    // Uses the two-argument LoadingTask constructor, so no SwipeRefreshLayout is involved, unlike
    // the paged list tasks.
    super(context, showProgress);
    this.fragment = fragment;
  }

  @Override protected ApiResponse request() throws IOException {
    return fragment.apiClient.fetchMyTags();
  }

  @Override protected void onSuccess(String result) throws JSONException {
    fragment.parseTags(result);
  }
}
