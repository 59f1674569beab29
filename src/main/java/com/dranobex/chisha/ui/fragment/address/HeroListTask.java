/*
 * Runs as a LoadingTask, which gets the refresh layout and progress flag. request reads the place
 * and topic chosen in MyApp at run time, not at construction, so the latest choice is used.
 * onSuccess passes the JSON to the fragment's parseResponse.
 */
package com.dranobex.chisha.ui.fragment.address;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * Loads one page of the rank's heroes: who shared most at the chosen place (MyApp.rankPlace) with the
 * chosen topic (MyApp.rankTopic).
 */
class HeroListTask extends LoadingTask {
  final HeroListFragment fragment;
  final int offset;

  HeroListTask(HeroListFragment fragment, Context context, boolean showProgress, SwipeRefreshLayout refreshLayout, int offset) {
    super(context, showProgress, refreshLayout);
    this.fragment = fragment;
    this.offset = offset;
  }

  @Override protected ApiResponse request() throws IOException {
    // If the place or topic is unset, the task fails like any other IOException from the request,
    // and no NullPointerException comes from getId.
    if (MyApp.rankPlace == null || MyApp.rankTopic == null) {
      throw new IOException("no place and topic chosen");
    }
    return fragment.apiClient.fetchPlaceHeroes(MyApp.rankPlace.getId(), MyApp.rankTopic.getId(), offset);
  }

  @Override protected void onSuccess(String result) throws JSONException {
    fragment.parseResponse(result);
  }
}
