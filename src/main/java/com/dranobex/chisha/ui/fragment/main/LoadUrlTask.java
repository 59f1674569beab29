/*
 * Requests one page of cards from a url through fetchCardList and passes the reply to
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
 * Loads one page of the cards that a bundle's button url names.
 */
class LoadUrlTask extends LoadingTask {
  final GeneralListFragment fragment;
  /**
   * Url given by the caller and passed unchanged to fetchCardList together with the offset; the
   * task neither checks nor edits it.
   */
  final String url;
  final int offset;

  LoadUrlTask(GeneralListFragment fragment, Context context, boolean showProgress, SwipeRefreshLayout refreshLayout, String url, int offset) {
    super(context, showProgress, refreshLayout);
    this.fragment = fragment;
    this.url = url;
    this.offset = offset;
  }

  @Override protected ApiResponse request() throws IOException {
    return fragment.apiClient.fetchCardList(url, offset);
  }

  @Override protected void onSuccess(String result) throws JSONException {
    // Same card parser as the fans, followings and voters tasks.
    fragment.parseCardPage(result);
  }
}
