package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Loads the shares posted with any topic between two scores into the topic feed. A bound of -1 is none.
 */
class GetTopicsTask extends LoadingTask {
  final TopicActivity activity;
  final double minScore;
  final double maxScore;

  GetTopicsTask(TopicActivity activity, Context context, boolean showIndicator, SwipeRefreshLayout refreshLayout, double minScore, double maxScore) {
    super(context, showIndicator, refreshLayout);
    this.activity = activity;
    this.minScore = minScore;
    this.maxScore = maxScore;
  }

  @Override protected ApiResponse request() throws IOException {
    return activity.apiClient.fetchTopicShares(minScore, maxScore);
  }

  @Override protected void onSuccess(String response) throws Exception {
    activity.handleResponse(response);
  }
}
