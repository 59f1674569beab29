/*
 * Runs the server city search for ChooseCityFragment with a fixed keyword. On success it replaces
 * the list contents with the parsed "results" array, and in every case it hides the fragment's
 * progress bar.
 */
package com.dranobex.chisha.ui.fragment.address;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.country.BaseAddressModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;

class CitySearchTask extends LoadingTask {
    final ChooseCityFragment fragment;
    final String keyword;

    CitySearchTask(ChooseCityFragment fragment, Context context, boolean b, String keyword) {
        super(context, b);
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    protected void onFailure() {
        super.onFailure();
        fragment.proBar.setVisibility(View.GONE);
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.searchCities(keyword);
    }

    @Override
    protected void onSuccess(String s) throws JSONException {
        Log.d("debuglog", "result--->" + s);
        fragment.proBar.setVisibility(View.GONE);
        // The list is cleared before the new items are appended, so each search replaces the
        // earlier results and does not add to them.
        fragment.repoList.clear();
        JSONObject jsonObj = new JSONObject(s);
        String results = JsonUtils.getString(jsonObj, "results");
        // fastjson maps every element of the "results" array onto BaseAddressModel, and the
        // adapter then appends the parsed list.
        List<BaseAddressModel> repos = JSON.parseArray(results, BaseAddressModel.class);
        fragment.adapter.addMoreItem(repos);
    }
}
