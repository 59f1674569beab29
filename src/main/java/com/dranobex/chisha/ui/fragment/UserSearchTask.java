/*
 * Sends the keyword, or null, to searchUserSummaries, and parses the results with SearchTask's
 * default card parsing.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Context;

import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Searches people by name; no keyword finds them all.
 */
class UserSearchTask extends SearchTask {
  UserSearchTask(UniversalSearchFragment fragment, Context context, boolean showProgress, String keyword) {
    super(fragment, context, showProgress, keyword);
  }

  @Override protected ApiResponse request() throws IOException {
    // The offset is always 0, so only the first page of matches is fetched.
    return fragment.apiClient.searchUserSummaries(keyword, 0);
  }
}
