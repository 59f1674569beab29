/*
 * Loads one page of the users the current user follows and appends them to StarListActivity's
 * list. request() fetches with the stored page and pageSize. onSuccess parses the "results" array
 * with fastjson, picks noMore or loadComplete for the footer, and plays the list layout animation
 * only while the activity's firstPage flag is set.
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

class FollowListTask extends LoadingTask {

    final StarListActivity activity;
    /**
     * Page number and page size, passed straight to fetchFollowings.
     */
    final int page;
    final int pageSize;

    FollowListTask(StarListActivity activity, Context context, boolean showDialog, SwipeRefreshLayout refresh, int page, int pageSize) {
        super(context, showDialog, refresh);
        this.activity = activity;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return activity.apiClient.fetchFollowings(page, pageSize);
    }

    @Override
    protected void onSuccess(String json) throws JSONException {
        Log.i("follow", json);
        JSONObject json2 = new JSONObject(json);
        List<UserInfoModel> stars = JSON.parseArray(JsonUtils.getString(json2, "results"), UserInfoModel.class);
        // When parsing returns null nothing is added and the list is treated as ended.
        if (stars != null)
            activity.users.addAll(stars);
        assert (stars != null);
        // fewer than 50 results means there is nothing more to load
        if (stars == null || stars.size() < 50) {
            activity.lv.noMore();
        } else {
            activity.lv.loadComplete();
        }
        // The animation runs once, for the first page loaded. The flag is then cleared, so later
        // pages are appended without it.
        if (activity.firstPage) {
            AnimationUtils2.showListLayoutAnim(activity.lv);
        }
        activity.firstPage = false;
    }
}
