/*
 * LoadingTask that looks up the city at a location through the API. On success it stores the first
 * city, shows its name and starts a repo search in that city with the current search text. An
 * empty list and a request error both end in onCityLocateFailed.
 */
package com.dranobex.chisha.ui.fragment.choose_repo;

import android.content.Context;
import android.view.View;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.api.utils.JsonUtils;
import com.alibaba.fastjson.JSON;
import com.dranobex.model.country.BaseAddressModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SearchCityTask extends LoadingTask {

    final ChooseRepoFragment fragment;
    final String loc;

    SearchCityTask(ChooseRepoFragment fragment, Context context, boolean transparent, String loc) {
        super(context, transparent);
        this.fragment = fragment;
        this.loc = loc;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.searchCityByLoc(loc);
    }

    @Override
    protected void onSuccess(String response) throws JSONException {
        JSONObject object = new JSONObject(response);
        String results = JsonUtils.getString(object, "results");
        List<BaseAddressModel> cities = JSON.parseArray(results, BaseAddressModel.class);
        if (cities.size() == 0) {
            fragment.onCityLocateFailed();
        } else {
            // Only the first city is used when several come back.
            fragment.city = cities.get(0);
            fragment.cityName = fragment.city.getDisplay_name();

            fragment.setCityLabel(fragment.cityName);

            // Progress is shown again before searchReposInCity runs.
            fragment.proBar.setVisibility(View.VISIBLE);
            fragment.searchReposInCity(fragment.city.getId(), fragment.getSearchText());
        }
    }

    @Override
    protected void onFailure() {
        // The base task's error handling runs before the fragment's failure path.
        super.onFailure();
        fragment.onCityLocateFailed();
    }
}
