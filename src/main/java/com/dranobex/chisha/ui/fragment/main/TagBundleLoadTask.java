package com.dranobex.chisha.ui.fragment.main;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * Loads the tag groups of the channel picker: the followed tags, then a group a tag type.
 */
class TagBundleLoadTask extends LoadingTask {
  final TagBundleListFragment fragment;

  TagBundleLoadTask(TagBundleListFragment fragment, Context context, boolean showProgress) {
    super(context, showProgress);
    this.fragment = fragment;
  }

  @Override protected ApiResponse request() throws IOException {
    return fragment.apiClient.fetchTagBundles();
  }

  @Override protected void onSuccess(String result) throws JSONException {
    fragment.parseResults(result);
  }
}
