/*
 * Loads one page of the "notify" event feed from the given offset and hands the answer to the
 * fragment's parseResponse. It matches FollowEventTask apart from the feed name.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * Loads one page of what others did on my shares and questions.
 */
class NotifyEventTask extends LoadingTask {
  final EventListFragment fragment;
  final int offset;

  NotifyEventTask(EventListFragment fragment, Context context, boolean showProgress, SwipeRefreshLayout refreshLayout, int offset) {
    super(context, showProgress, refreshLayout);
    this.fragment = fragment;
    this.offset = offset;
  }

  @Override protected ApiResponse request() throws IOException {
    // "notify" picks the feed of actions on my own content.
    return fragment.apiClient.fetchMyEvents("notify", offset);
  }

  @Override protected void onSuccess(String result) throws JSONException {
    fragment.parseResponse(result);
  }
}
