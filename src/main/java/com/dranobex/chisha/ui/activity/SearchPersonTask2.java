/*
 * Runs a people search for a keyword and page and shows the results on the search screen.
 * onSuccess hides the progress bar, refills activity.users from the "results" array, marks the
 * list noMore, and notifies the existing adapter.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.person.UserInfoModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SearchPersonTask2 extends LoadingTask {

    final SearchPeopleActivity activity;
    final int page;
    final boolean refresh;
    final String keyword;

    SearchPersonTask2(SearchPeopleActivity activity, Context context, boolean showDialog, int page, boolean refresh, String keyword) {
        super(context, showDialog);
        this.activity = activity;
        this.page = page;
        this.refresh = refresh;
        this.keyword = keyword;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return activity.apiClient.searchPerson(page, refresh, keyword);
    }

    @Override
    protected void onSuccess(String json) throws JSONException {
        activity.proBar.setVisibility(View.GONE);
        // Clearing before adding makes each search replace the earlier results instead of
        // appending to them. The adapter is kept and only notified.
        activity.users.clear();
        JSONObject json2 = new JSONObject(json);
        List<UserInfoModel> users = JSON.parseArray(JsonUtils.getString(json2, "results"), UserInfoModel.class);
        activity.users.addAll(users);
        activity.lvSearchPeople.noMore();
        activity.userAdapter.notifyDataSetChanged();
    }
}
