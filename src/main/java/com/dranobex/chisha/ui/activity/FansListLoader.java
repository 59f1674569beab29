/*
 * Fetches one page of a user's followers, starting at offset, and appends it to the fans list that
 * MyFansActivity holds. request() asks the activity's apiClient for the page. onSuccess parses the
 * "results" array, then sets the activity's hasMore flag. It tells the list view whether more
 * pages remain and refreshes the adapter.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of the user's fans from the given offset and appends it to the activity's list.
 */
class FansListLoader extends LoadingTask {

    final MyFansActivity activity;
    final int userId;
    final int offset;

    FansListLoader(MyFansActivity activity, Context context, boolean showDialog, SwipeRefreshLayout refreshLayout, int userId, int offset) {
        super(context, showDialog, refreshLayout);
        this.activity = activity;
        this.userId = userId;
        this.offset = offset;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return activity.apiClient.fetchFollowers(userId, offset);
    }

    @Override
    protected void onSuccess(String json) throws JSONException {
        List<UserInfoModel> fans = JSON.parseArray(JsonUtils.getString(new JSONObject(json), "results"), UserInfoModel.class);
        // A null parse result adds nothing and sets hasMore to false, so paging stops instead of
        // failing.
        if (fans != null)
            activity.fans.addAll(fans);
        // a page shorter than 20 is the last one
        activity.hasMore = fans != null && fans.size() >= 20;
        if (activity.hasMore) {
            activity.lv.loadComplete();
        } else {
            activity.lv.noMore();
        }
        activity.fansAdapter.notifyDataSetChanged();
    }
}
