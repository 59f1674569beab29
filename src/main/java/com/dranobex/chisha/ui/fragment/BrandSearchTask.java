/*
 * Runs the brand search; everything after the request is handled by SearchTask.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Context;

import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Searches brands by name; no keyword finds them all.
 */
class BrandSearchTask extends SearchTask {
  BrandSearchTask(UniversalSearchFragment fragment, Context context, boolean showProgress, String keyword) {
    super(fragment, context, showProgress, keyword);
  }

  @Override protected ApiResponse request() throws IOException {
    // Offset 0 asks for the first page of brands only.
    return fragment.apiClient.searchBrands(keyword, 0);
  }
}
