/*
 * Searches users by name, page and a friends-only flag and shows them in the fragment's person
 * list. request() calls searchPerson through the fragment's API client. onSuccess hides the
 * progress bar, clears repoList, fills it with the parsed UserInfoModel list and notifies
 * personAdapter.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Context;
import android.util.Log;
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

class SearchPersonTask extends LoadingTask {
    final ChoosePersonFragment fragment;
    final  int page;
    final  boolean friendsOnly;
    final  String name;

    SearchPersonTask(ChoosePersonFragment fragment, Context context, boolean isShowDialog, int page, boolean friendsOnly, String name) {
        super(context, isShowDialog);
        this.fragment = fragment;
        this.page = page;
        this.friendsOnly = friendsOnly;
        this.name = name;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.searchPerson(page, friendsOnly, name);
    }

    @Override
    protected void onSuccess(String result) throws JSONException {

        Log.i("users", result);
        fragment.proBar.setVisibility(View.GONE);
        // Clearing first means the list shows only this response's users, so results from
        // different pages do not accumulate.
        fragment.repoList.clear();
        JSONObject jsonObject = new JSONObject(result);
        List<UserInfoModel> users = JSON.parseArray(JsonUtils.getString(jsonObject, "results"), UserInfoModel.class);
        fragment.repoList.addAll(users);
        fragment.personAdapter.notifyDataSetChanged();
    }
}
