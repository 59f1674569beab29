/*
 * Runs the list search; everything after the request is handled by SearchTask.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Context;

import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Searches lists by name; no keyword finds them all.
 */
class ListSearchTask extends SearchTask {
  ListSearchTask(UniversalSearchFragment fragment, Context context, boolean showProgress, String keyword) {
    super(fragment, context, showProgress, keyword);
  }

  @Override protected ApiResponse request() throws IOException {
    // Offset 0 asks for the first page of lists only.
    return fragment.apiClient.searchLists(keyword, 0);
  }
}
