/*
 * Fetches the page of an article's participants that starts at offset. It appends that page to
 * ParticipantsListActivity's participants list, then refreshes listAdapter. Whether the page was
 * full sets the activity's hasMore flag and switches the list view between loadComplete() and
 * noMore().
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

/**
 * Loads the next page of an article's participants after the ones already listed.
 */
class LoadParticipantsTask extends LoadingTask {
  final ParticipantsListActivity activity;
  final int articleId;
  final int offset;

  LoadParticipantsTask(ParticipantsListActivity activity, Context context, boolean showIndicator, SwipeRefreshLayout refreshLayout, int articleId, int offset) {
    super(context, showIndicator, refreshLayout);
    this.activity = activity;
    this.articleId = articleId;
    this.offset = offset;
  }

  @Override protected ApiResponse request() throws IOException {
    return activity.apiClient.fetchParticipants(articleId, offset);
  }

  @Override protected void onSuccess(String response) throws Exception {
    List<UserInfoModel> page = JSON.parseArray(JsonUtils.getString(new JSONObject(response), "results"), UserInfoModel.class);
    // Rows are appended after those the activity already holds; nothing here clears the list.
    activity.participants.addAll(page);
    activity.listAdapter.notifyDataSetChanged();
    // A page shorter than 20 people is the last one.
    activity.hasMore = page.size() == 20;
    // For example, exactly 20 rows calls loadComplete(), while 19 or fewer calls noMore() and ends
    // paging.
    if (activity.hasMore) {
      activity.lv.loadComplete();
    } else {
      activity.lv.noMore();
    }
  }
}
