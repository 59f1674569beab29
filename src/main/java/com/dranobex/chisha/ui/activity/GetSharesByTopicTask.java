/*
 * Requests the shares of one topic whose scores fall between minScore and maxScore. It passes the
 * response text to TopicActivity.handleResponse. The topic id and both bounds are fixed at
 * construction, so a new range needs a new task.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Loads the shares posted with one topic between two scores into the topic feed. A bound of -1 is none.
 */
class GetSharesByTopicTask extends LoadingTask {
  final TopicActivity activity;
  final int topicId;
  final double minScore;
  final double maxScore;

  GetSharesByTopicTask(TopicActivity activity, Context context, boolean showIndicator, SwipeRefreshLayout refreshLayout, int topicId, double minScore, double maxScore) {
    super(context, showIndicator, refreshLayout);
    this.activity = activity;
    this.topicId = topicId;
    this.minScore = minScore;
    this.maxScore = maxScore;
  }

  @Override protected ApiResponse request() throws IOException {
    // The bounds go to the client as stored; this task applies no range check of its own.
    return activity.apiClient.fetchSharesByTopic(topicId, minScore, maxScore);
  }

  @Override protected void onSuccess(String response) throws Exception {
    activity.handleResponse(response);
  }
}
