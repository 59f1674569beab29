package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.newsfeed.lottery.CashRecordModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

/**
 * Loads one page of a person's cash records.
 */
class LoadCashHistoryTask extends LoadingTask {
  final CashHistoryActivity activity;
  final int id;
  final int offset;

  LoadCashHistoryTask(CashHistoryActivity activity, Context context, boolean showIndicator, SwipeRefreshLayout refreshLayout, int id, int offset) {
    super(context, showIndicator, refreshLayout);
    this.activity = activity;
    this.id = id;
    this.offset = offset;
  }

  @Override protected ApiResponse request() throws IOException {
    return activity.apiClient.fetchCashHistory(id, offset);
  }

  @Override protected void onSuccess(String response) throws Exception {
    List<CashRecordModel> page = JSON.parseArray(JsonUtils.getString(new JSONObject(response), "results"), CashRecordModel.class);
    // A first page or a reload (offset 0) replaces the rows; a later page is added after them.
    if (offset == 0) {
      activity.adapter.refreshItems(page);
    } else {
      activity.adapter.addMoreItem(page);
    }
    activity.refreshing = false;
    // A page shorter than 20 rows is the last one.
    if (page.size() < 20) {
      activity.listView.noMore();
    } else {
      activity.listView.loadComplete();
    }
  }
}
