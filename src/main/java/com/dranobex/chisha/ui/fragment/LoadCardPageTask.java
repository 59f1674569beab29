/*
 * Loads one page of a channel's cards from a given offset and hands the answer to the fragment's
 * parseCards. The refresh layout goes to the base class, so a swipe refresh and a next-page load
 * use the same task.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * Loads one page of the cards of a channel (a tag); tag -1 is every share.
 */
class LoadCardPageTask extends LoadingTask {
  final CardListFragment fragment;
  final int tagId;
  final int offset;

  LoadCardPageTask(CardListFragment fragment, Context context, boolean showProgress, SwipeRefreshLayout refreshLayout, int tagId, int offset) {
    super(context, showProgress, refreshLayout);
    this.fragment = fragment;
    this.tagId = tagId;
    this.offset = offset;
  }

  @Override protected ApiResponse request() throws IOException {
    // Tag id and offset pass straight to the server; the fragment picks both, such as offset 0 for
    // a refresh.
    return fragment.apiClient.fetchTagReviews(tagId, offset);
  }

  @Override protected void onSuccess(String result) throws JSONException {
    // The fragment decides how a page is merged into what it already shows.
    fragment.parseCards(result);
  }
}
