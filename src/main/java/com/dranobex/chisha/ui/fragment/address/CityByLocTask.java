/*
 * Resolves the fragment's current city from the coordinate string that getCoordinate builds, and
 * stores it in the package-visible city and cityName fields. If the request fails or returns no
 * city, the fragment's onCityLocateFailed handles it. If a city is found, the task sets the label
 * and starts the spot search for that city.
 */
package com.dranobex.chisha.ui.fragment.address;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.country.BaseAddressModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;

class CityByLocTask extends LoadingTask {
    final ChooseSpotFragment fragment;
    final String keyword;

    CityByLocTask(ChooseSpotFragment fragment, Context context, boolean b, String keyword) {
        super(context, b);
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.searchCityByLoc(keyword);
    }

    @Override
    protected void onSuccess(String s) throws JSONException {
        JSONObject jsonObj = new JSONObject(s);
        String results = JsonUtils.getString(jsonObj, "results");
        List<BaseAddressModel> repos = JSON.parseArray(results, BaseAddressModel.class);
        // Typing is allowed again whatever the result, so the user can still search after the
        // lookup fails.
        fragment.etSearch.setFocusableInTouchMode(true);
        if (repos.size() == 0) {
            fragment.onCityLocateFailed();
        } else {
            // When the response holds several cities, only the first one is used.
            fragment.city = repos.get(0);
            fragment.cityName = fragment.city.getDisplay_name();
            fragment.setCityLabel(fragment.cityName);
            fragment.loadSpots(fragment.city.getId(), fragment.getSearchText());
        }
    }

    @Override
    protected void onFailure() {
        super.onFailure();
        fragment.onCityLocateFailed();
    }
}
