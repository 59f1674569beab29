package com.dranobex.chisha.ui.fragment.Repo;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.newsfeed.NewsFeedModel;
import com.dranobex.model.newsfeed.ReviewModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the pictures of one stream of the restaurant that the streams' host shows: the pictures
 * of the shares at it whose item is of the stream's kind (REPO_PICS_DISH dish, REPO_PICS_ENVIRONMENT
 * environment, REPO_PICS_OTHER other).
 */
class PicsLoadTask extends LoadingTask {
  final PicsStreamFragment fragment;
  final int repoId;
  final String kind;

  PicsLoadTask(PicsStreamFragment fragment, Context context, boolean showProgress) {
    super(context, showProgress);
    this.fragment = fragment;
    this.repoId = ((RepoPicsFragment) fragment.getParentFragment()).repoId;
    this.kind = ((String) fragment.getArguments().getSerializable("FIND_ITEM_TAG")).substring("REPO_PICS_".length()).toLowerCase();
  }

  @Override protected ApiResponse request() throws IOException {
    return fragment.apiClient.fetchActivities(repoId);
  }

  @Override protected void onSuccess(String result) throws JSONException {
    List<NewsFeedModel> shares = JSON.parseArray(JsonUtils.getString(new JSONObject(result), "results"), NewsFeedModel.class);
    fragment.items.clear();
    for (NewsFeedModel share : shares) {
      for (ReviewModel review : share.getReviews()) {
        if (kind.equals(review.getItem().getType())) {
          fragment.items.add(review.getImage());
        }
      }
    }
    fragment.recycleView.getAdapter().notifyDataSetChanged();
  }
}
