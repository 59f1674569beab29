/*
 * Loads one page of recommended users for the given page and MyApp.lastLocation, with the
 * SwipeRefreshLayout handed to LoadingTask, and passes the parsed list to the activity's adapter.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.person.UserInfoModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RecUsersLoadTask extends LoadingTask
{
    final RecUsersActivity activity;
    final int page;

    RecUsersLoadTask(final RecUsersActivity activity, final Context context, final boolean showLoading, final SwipeRefreshLayout swipeRefreshLayout, final int page)
    {
        super(context, showLoading, swipeRefreshLayout);
        this.activity = activity;
        this.page = page;
    }

    @Override
    protected ApiResponse request() throws IOException
    {
        // lastLocation is read when the request runs, not when the task is built.
        return this.activity.api.fetchRecPeople(this.page, MyApp.lastLocation);
    }

    @Override
    protected void onSuccess(final String s) throws JSONException
    {
        Log.i("rec_user", s);
        // The reply is a JSON object whose "results" field holds the user array; JsonUtils
        // extracts it as a string and fastjson parses it into UserInfoModel items.
        final List array = JSON.parseArray(JsonUtils.getString(new JSONObject(s), "results"), UserInfoModel.class);
        this.activity.recUserAdapter.refreshItems(array);
        // noMore is called after every successful load, whatever the page or result count.
        this.activity.lv.noMore();
    }
}
