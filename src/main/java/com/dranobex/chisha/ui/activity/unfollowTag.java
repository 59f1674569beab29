/*
 * Sends an unfollow request for one tag, then sets the header's follow label back to its
 * unfollowed text.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * Stops following a topic (a tag).
 */
class unfollowTag extends LoadingTask {
  final GeneralListActivity activity;
  final Integer id;

  unfollowTag(GeneralListActivity activity, Context context, boolean showProgress, Integer id) {
    super(context, showProgress);
    this.activity = activity;
    this.id = id;
  }

  @Override protected ApiResponse request() throws IOException {
    // false asks the server to unfollow; followTag sends true for the same call.
    return activity.apiClient.updateTagFollow(id, false);
  }

  @Override protected void onSuccess(String result) throws JSONException {
    // Same text loadTopic sets for a tag not followed.
    activity.tvCollectTag.setText("关注");
  }
}
