package com.dranobex.chisha.ui.fragment.main;

import android.content.Context;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * Loads the topics of the chosen place (MyApp.rankPlace), as one tag group.
 */
class SetTopicLoadTask extends LoadingTask {
  final SetPlaceFragment fragment;

  SetTopicLoadTask(SetPlaceFragment fragment, Context context, boolean showProgress) {
    super(context, showProgress);
    this.fragment = fragment;
  }
  @Override protected ApiResponse request() throws IOException {
    return fragment.apiClient.fetchPlaceTopics(MyApp.rankPlace.getId());
  }

  @Override protected void onSuccess(String result) throws JSONException {
    fragment.parseResults(result);
  }

  /** A failed load leaves the one-shot flag set, so that the next resume loads again. */
  @Override protected void onFailure() {
    MyApp.reloadPlaces = true;
  }
}
