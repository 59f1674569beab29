/*
 * Runs a person search for a page, fuzzy flag and keyword, then replaces
 * RecUsersActivity.searchUsers with the parsed results and refreshes the search adapter.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.person.UserInfoModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SearchPersonTask extends LoadingTask
{
    final RecUsersActivity activity;
    final int page;
    final boolean fuzzy;
    final String keyword;

    SearchPersonTask(final RecUsersActivity activity, final Context context, final boolean showLoading, final int page, final boolean fuzzy, final String keyword)
    {
        super(context, showLoading);
        this.activity = activity;
        this.page = page;
        this.fuzzy = fuzzy;
        this.keyword = keyword;
    }

    @Override
    protected ApiResponse request() throws IOException
    {
        return this.activity.api.searchPerson(this.page, this.fuzzy, this.keyword);
    }

    @Override
    protected void onSuccess(final String s) throws JSONException
    {
        Log.i("users", s);
        // The list is cleared before adding, so a later page replaces earlier results instead of
        // appending; for example 20 users followed by a page of 5 leaves 5.
        this.activity.searchUsers.clear();
        // The "results" field of the reply object holds the user array.
        final List array = JSON.parseArray(JsonUtils.getString(new JSONObject(s), "results"), UserInfoModel.class);
        this.activity.searchUsers.addAll(array);
        this.activity.lvSearchPeople.noMore();
        // Notifying after the list is filled lets the adapter redraw from the new contents.
        this.activity.searchAdapter.notifyDataSetChanged();
    }
}
