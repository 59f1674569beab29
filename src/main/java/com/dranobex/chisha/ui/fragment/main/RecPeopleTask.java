/*
 * Requests one page of recommended people along with MyApp.lastLocation, parses the results array
 * into UserInfoModel objects, and hands the list to UpdateFragment.showRecPeople.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.content.Context;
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

class RecPeopleTask extends LoadingTask {
    final UpdateFragment fragment;
    final int page;

    RecPeopleTask(UpdateFragment fragment, Context context, boolean showProgress, int page) {
        super(context, showProgress);
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    protected ApiResponse request() throws IOException {
        // lastLocation is read when the request runs, not when the task is built, so the location
        // current at that moment is sent.
        return fragment.apiClient.fetchRecPeople(page, MyApp.lastLocation);
    }

    @Override
    protected void onSuccess(String result) throws JSONException {
        Log.i("user", result);
        JSONObject jsonObject = new JSONObject(result);
        String temp = JsonUtils.getString(jsonObject, "results");
        // Each element of the results array becomes a UserInfoModel through fastjson's field
        // mapping.
        List<UserInfoModel> modles = JSON.parseArray(temp, UserInfoModel.class);
        Log.i("modles", "modlesize" + modles.size());
        fragment.showRecPeople(modles);
    }
}
