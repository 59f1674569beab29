/*
 * Loads one page of the user's followers and appends it to the users list shared with
 * FansListActivity. request fetches the page inside the LoadingTask flow. onSuccess parses the
 * "results" array and grows activity.users, then tells the list view whether another page may
 * follow. It runs the list entry animation only on the first load.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.person.UserInfoModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class FansListLoadTask extends LoadingTask {
  final FansListActivity activity;
  /**
   * page and pageSize are fixed for each task, so every further page needs a new task.
   */
  final int page;
  final int pageSize;

  FansListLoadTask(FansListActivity activity, Context context, boolean showIndicator, SwipeRefreshLayout refreshLayout, int page, int pageSize){
    super(context, showIndicator, refreshLayout);
    this.activity = activity;
    this.page = page;
    this.pageSize = pageSize;
  }

  @Override protected ApiResponse request() throws IOException {
    return activity.apiClient.fetchFollowers(page, pageSize);
  }

  @Override protected void onSuccess(String response) throws JSONException {
    Log.i("follow", response);
    JSONObject jObj = new JSONObject(response);
    List<UserInfoModel> temp = JSON.parseArray(JsonUtils.getString(jObj, "results"), UserInfoModel.class);
    if (temp != null) {
      activity.users.addAll(temp);
    }
    // With assertions disabled (the Android default) this check does nothing, so a null temp is
    // handled by the size check below.
    assert temp != null;
    // A page shorter than 50 items marks the end. For example, 30 results calls noMore, while
    // exactly 50 calls loadComplete so that another page can be requested.
    if (temp == null || temp.size() < 50) {
      activity.lv.noMore();
    } else {
      activity.lv.loadComplete();
    }
    if (activity.firstLoad) {
      AnimationUtils2.showListLayoutAnim(activity.lv);
    }
    // This is cleared after every successful load, so later pages skip the list animation.
    activity.firstLoad = false;
  }
}
