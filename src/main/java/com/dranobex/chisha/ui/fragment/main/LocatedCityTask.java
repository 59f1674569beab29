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
 * Finds the city at the located position ("lng,lat") and keeps it as the current city, which the
 * place picker and the map search read.
 */
class LocatedCityTask extends LoadingTask {
  final DelicacyFragment fragment;
  final String loc;

  LocatedCityTask(DelicacyFragment fragment, Context context, String loc) {
    super(context, false);
    this.fragment = fragment;
    this.loc = loc;
  }

  @Override protected ApiResponse request() throws IOException {
    return fragment.apiClient.searchCityByLoc(loc);
  }

  @Override protected void onSuccess(String result) throws JSONException {
    List<BaseAddressModel> cities = JSON.parseArray(JsonUtils.getString(new JSONObject(result), "results"), BaseAddressModel.class);
    if (cities != null && cities.size() > 0) {
      CityStore.saveCity("CURRENT_CITY", cities.get(0));
    }
  }
}
