/*
 * Runs the server spot search for ChooseSpotFragment, using the city id that loadSpots passes in
 * as spotId together with a keyword. On success it replaces repoList with the parsed "results"
 * array through spotAdapter, and it hides the progress bar whether the request succeeds or fails.
 */
package com.dranobex.chisha.ui.fragment.address;

import android.content.Context;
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

class SpotSearchTask extends LoadingTask {
    final ChooseSpotFragment fragment;
    final int spotId;
    final String keyword;

    SpotSearchTask(ChooseSpotFragment fragment, Context context, boolean b, int spotId, String keyword) {
        super(context, b);
        this.fragment = fragment;
        this.spotId = spotId;
        this.keyword = keyword;
    }

    @Override
    protected void onFailure() {
        super.onFailure();
        fragment.proBar.setVisibility(View.GONE);
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.searchSpots(spotId, keyword);
    }

    @Override
    protected void onSuccess(String s) throws JSONException {
        fragment.proBar.setVisibility(View.GONE);
        // Clearing first means each search replaces the list, so results from an earlier city or
        // keyword do not stay in it.
        fragment.repoList.clear();
        JSONObject jsonObj = new JSONObject(s);
        String results = JsonUtils.getString(jsonObj, "results");
        List<BaseAddressModel> repos = JSON.parseArray(results, BaseAddressModel.class);
        fragment.spotAdapter.addMoreItem(repos);
    }
}
