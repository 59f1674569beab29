/*
 * Loads the banner links of one tag and hands them to the fragment's parseLinks, which feeds the
 * banner pager.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * Loads the banner links shown above a channel's cards.
 */
class LoadTagDataTask extends LoadingTask {
  final CardListFragment fragment;
  final int tagId;

  LoadTagDataTask(CardListFragment fragment, Context context, boolean showProgress, int tagId) {
    super(context, showProgress);
    this.fragment = fragment;
    this.tagId = tagId;
  }

  @Override protected ApiResponse request() throws IOException {
    // Only the tag id is sent; the links come back in one answer, with no offset.
    return fragment.apiClient.fetchTagLinks(tagId);
  }

  @Override protected void onSuccess(String result) throws JSONException {
    fragment.parseLinks(result);
  }
}
