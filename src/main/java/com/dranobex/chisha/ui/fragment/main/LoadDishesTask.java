/*
 * Requests one page of a brand's items by id and offset through fetchBrandItems. The reply goes to
 * parseReviewPage, so the dishes go through the review-page parser rather than a card parser.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * Loads one page of a brand's dishes.
 */
class LoadDishesTask extends LoadingTask {
  final GeneralListFragment fragment;
  final Integer id;
  final int offset;

  LoadDishesTask(GeneralListFragment fragment, Context context, boolean showProgress, SwipeRefreshLayout refreshLayout, Integer id, int offset) {
    super(context, showProgress, refreshLayout);
    this.fragment = fragment;
    this.id = id;
    this.offset = offset;
  }

  @Override protected ApiResponse request() throws IOException {
    return fragment.apiClient.fetchBrandItems(id, offset);
  }

  @Override protected void onSuccess(String result) throws JSONException {
    // parseReviewPage may throw JSONException, which onSuccess passes on to LoadingTask.
    fragment.parseReviewPage(result);
  }
}
