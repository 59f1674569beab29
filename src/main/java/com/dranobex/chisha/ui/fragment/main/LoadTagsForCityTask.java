package com.dranobex.chisha.ui.fragment.main;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.store.CityStore;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.country.BaseAddressModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds the city at the located position ("lng,lat"), keeps it as the current city, and loads the
 * channels' city then; without a position nothing is kept.
 */
class LoadTagsForCityTask extends LoadingTask {
  final FindFragment fragment;
  final String cityUrl;

  LoadTagsForCityTask(FindFragment fragment, Context context, boolean showProgress, String cityUrl) {
    super(context, showProgress);
    this.fragment = fragment;
    this.cityUrl = cityUrl;
  }

  @Override protected ApiResponse request() throws IOException {
    return fragment.apiClient.searchCityByLoc(cityUrl);
  }

  @Override protected void onSuccess(String result) throws JSONException {
    List<BaseAddressModel> cities = JSON.parseArray(JsonUtils.getString(new JSONObject(result), "results"), BaseAddressModel.class);
    if (cityUrl != null && cities != null && cities.size() > 0) {
      CityStore.saveCity("CURRENT_CITY", cities.get(0));
      fragment.loadCurrentCity();
    }
  }
}
