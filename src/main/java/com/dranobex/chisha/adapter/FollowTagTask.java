package com.dranobex.chisha.adapter;

import android.content.Context;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.simple.eventbus.EventBus;

/**
 * Follows a tag for the signed-in user; once followed, the channel is chosen and the pickers
 * close (CLOSE_TAG_GROUP).
 */
class FollowTagTask extends LoadingTask {
  final int tagId;

  FollowTagTask(Context context, int tagId) {
    super(context, false);
    this.tagId = tagId;
  }

  @Override protected ApiResponse request() throws IOException {
    return new ApiClient().updateTagFollow(tagId, true);
  }

  @Override protected void onSuccess(String result) {
    EventBus.getDefault().post(tagId, "CLOSE_TAG_GROUP");
  }
}
