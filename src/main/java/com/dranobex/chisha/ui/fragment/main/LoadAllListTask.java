/*
 * Fetches one page of every selected list at the given offset through the fragment's apiClient.
 * The reply text goes to parseCardPageForList, the same parser LoadSelectedListTask uses for a
 * single list's cards.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * Loads one page of all the selected lists.
 */
class LoadAllListTask extends LoadingTask {
  final GeneralListFragment fragment;
  /**
   * Paging offset, fixed in the constructor, so each further page needs a new task.
   */
  final int offset;

  LoadAllListTask(GeneralListFragment fragment, Context context, boolean showProgress, SwipeRefreshLayout refreshLayout, int offset) {
    super(context, showProgress, refreshLayout);
    this.fragment = fragment;
    this.offset = offset;
  }

  @Override protected ApiResponse request() throws IOException {
    return fragment.apiClient.fetchLists(offset);
  }

  @Override protected void onSuccess(String result) throws JSONException {
    fragment.parseCardPageForList(result);
  }
}
