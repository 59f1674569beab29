/*
 * Requests one page of the signed-in user's feedback at an offset through fetchFeedbacks and
 * passes the reply to parseCommentPage, the parser LoadPersonCommentTask also uses. No id is
 * passed, unlike the per-person tasks.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * Loads one page of the signed-in user's feedback.
 */
class LoadFeedbackTask extends LoadingTask {
  final GeneralListFragment fragment;
  /**
   * Paging offset, set once in the constructor.
   */
  final int offset;

  LoadFeedbackTask(GeneralListFragment fragment, Context context, boolean showProgress, SwipeRefreshLayout refreshLayout, int offset) {
    super(context, showProgress, refreshLayout);
    this.fragment = fragment;
    this.offset = offset;
  }

  @Override protected ApiResponse request() throws IOException {
    return fragment.apiClient.fetchFeedbacks(offset);
  }

  @Override protected void onSuccess(String result) throws JSONException {
    fragment.parseCommentPage(result);
  }
}
