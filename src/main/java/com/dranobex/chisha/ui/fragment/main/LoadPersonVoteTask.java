/*
 * Requests one page of the voters on a share through fetchShareVoters and passes the reply to
 * parseCardPage.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * Loads one page of the people who voted a share up (vote 1) or down (vote -1).
 */
class LoadPersonVoteTask extends LoadingTask {
  final GeneralListFragment fragment;
  /**
   * Share id, a primitive int.
   */
  final int id;
  /**
   * Forwarded to fetchShareVoters without any check, so it selects up- or down-voters just as the
   * caller picks.
   */
  final int vote;
  final int offset;

  LoadPersonVoteTask(GeneralListFragment fragment, Context context, boolean showProgress, SwipeRefreshLayout refreshLayout, int id, int vote, int offset) {
    super(context, showProgress, refreshLayout);
    this.fragment = fragment;
    this.id = id;
    this.vote = vote;
    this.offset = offset;
  }

  @Override protected ApiResponse request() throws IOException {
    // All three values go to the api client in the order id, vote, offset.
    return fragment.apiClient.fetchShareVoters(id, vote, offset);
  }

  @Override protected void onSuccess(String result) throws JSONException {
    fragment.parseCardPage(result);
  }
}
