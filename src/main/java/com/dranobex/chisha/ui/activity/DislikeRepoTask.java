package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Tells the back end that the user dislikes a restaurant, so that later searches leave it out.
 */
class DislikeRepoTask extends LoadingTask {
  final SearchRepoActivity activity;
  final Integer repoId;

  DislikeRepoTask(SearchRepoActivity activity, Context context, boolean showIndicator, Integer repoId) {
    super(context, showIndicator);
    this.activity = activity;
    this.repoId = repoId;
  }

  @Override protected ApiResponse request() throws IOException {
    return activity.apiClient.dislikeRepo(repoId);
  }

  @Override protected void onSuccess(String response) {
  }
}
